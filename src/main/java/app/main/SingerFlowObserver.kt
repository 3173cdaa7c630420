/*
 * Collects the owner's observed tokens into an AnalyticsEventCollector2 built with 3.
 */
package app.main

class SingerFlowObserver(
    private val owner: AppDependencies,
) {
    suspend fun observe() {
        val flow = owner.tokens.observeTokens()
        flow.collect(AnalyticsEventCollector2(owner, 3))
    }
}
