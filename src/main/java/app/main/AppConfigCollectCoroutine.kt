package app.main

import kotlinx.coroutines.flow.collectLatest

/** Hands each app config state to [AppConfigUpdateAction]. */
suspend fun FeatureFlagRepositoryImpl.collectAppConfig() {
    // collectLatest cancels work on an older state when a newer one arrives.
    appConfig.stateFlow.collectLatest(AppConfigUpdateAction(this))
}
