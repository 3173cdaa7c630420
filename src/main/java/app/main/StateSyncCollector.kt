package app.main

class StateSyncCollector(private val owner: AppDependencies){

    suspend fun run() {
        // This suspends while the flow is collected, and every state goes to AnalyticsEventCollector.
        owner.qonversion.stateFlow.collect(AnalyticsEventCollector(owner, 10))
    }
}
