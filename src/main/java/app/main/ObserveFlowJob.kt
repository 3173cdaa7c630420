package app.main

import kotlinx.coroutines.flow.collectLatest

class ObserveFlowJob(
    private val owner: AppDependencies
) {

    suspend fun run() {
        val coverState = (owner.featureFlags as FeatureFlagOwner).coverFeatureState
        // collectLatest cancels an unfinished save as soon as a newer cover state arrives.
        coverState.collectLatest(CoverFeatureSaveAction(owner)::run)
    }
}
