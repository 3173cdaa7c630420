package app.main

class CollectPendingRequests(private val host: AppDependencies) {
    /**
     * Suspends while notifications are observed, and each emission goes to AnalyticsEventCollector.
     */
    suspend operator fun invoke() { host.notificationAlarmTasks.observeNotifications().collect(AnalyticsEventCollector(host,7)) }
}
