package app.main

class CollectPendingRequests(private val host: AppDependencies) {
    /**
     * Suspends while notifications are observed, and each emission goes to PlayerStateSyncer.
     */
    suspend operator fun invoke() { host.notificationAlarmTasks.observeNotifications().collect(PlayerStateSyncer(host,7)) }
}
