package app.main

/**
 * Collects the owner's limited events cohort flow and hands each cohort to [AnalyticsEventCollector2].
 */
class ObserveProofsAction(private val owner: AppDependencies) {

    suspend operator fun invoke() {
        val countAndReset = owner.limitedEvents.limitedEventsFlow
        // Suspends until the source flow completes, passing each cohort to AnalyticsEventCollector2.
        countAndReset.collect(AnalyticsEventCollector2(owner, 4))
    }
}
