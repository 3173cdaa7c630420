package app.main

import kotlinx.coroutines.CoroutineScope

internal class ObserveLoadingCoroutine(private val owner: AppDependencies) {

    suspend fun run(scope: CoroutineScope) {
        val premiumState = owner.premium.premiumState
        // Suspends until premiumState completes or the coroutine is cancelled.
        premiumState.collect(Fb.Z_2(AnalyticsEventCollector(owner, 12), 27))
    }
}
