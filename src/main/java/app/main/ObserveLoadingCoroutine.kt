/*
 * Collects the owner's premium state flow into an AnalyticsEventCollector wrapped by a
 * TransformCollector, and suspends while the flow stays active.
 */
package app.main

import app.flow.TransformCollector
import kotlinx.coroutines.CoroutineScope

internal class ObserveLoadingCoroutine(private val owner: AppDependencies) {

    suspend fun run(scope: CoroutineScope) {
        val premiumState = owner.premium.premiumState
        premiumState.collect(TransformCollector(AnalyticsEventCollector(owner, 12), 27))
    }
}
