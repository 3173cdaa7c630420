/*
 * Keeps the state's showFirstLaunchModal flag in step with three flows. The flag is true only when
 * the session is ready, the consent modal state is active and no completed first launch is stored.
 * A missing key counts as not completed.
 */
package app.main

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CollectSettingsFlowJob(
    private val appInitializer: AppInitializer,
) {
    suspend fun run() {
        combine(
            appInitializer.sessionRepository.sessionState.map { session -> appInitializer.isReady(session) },
            appInitializer.consentManager.gdprConsentModalState,
            appInitializer.firstLaunchRepository.preferences.dataStore.data
                .map { it[FirstLaunchPreferences.FIRST_LAUNCH_COMPLETED] ?: false }
                .map { completed -> !completed },
        ) { ready, state, isFirst -> ready && state.active && isFirst }
            .distinctUntilChanged()
            .collect {
                // distinctUntilChanged sits before this step, so the flag is written only when the
                // combined value flips.
                appInitializer.state.showFirstLaunchModal = it
            }
    }
}
