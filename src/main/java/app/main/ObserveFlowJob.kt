/*
 * Copies each cover feature flag value into the boolean analytics user property cover_feature, so
 * analytics sees the current setting.
 */
package app.main

import kotlinx.coroutines.flow.collectLatest

class ObserveFlowJob(
    private val owner: AppDependencies
) {

    suspend fun run() {
        val coverState = (owner.featureFlags as FeatureFlagRepositoryImpl).coverFeatureState
        coverState.collectLatest { enabled -> owner.amplitude.setBooleanUserProperty("cover_feature", enabled) }
    }
}
