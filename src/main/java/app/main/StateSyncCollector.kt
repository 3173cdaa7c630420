package app.main

class StateSyncCollector(private val owner: AppDependencies){

    suspend fun run() {
        // This suspends while the flow is collected, and every state goes to PlayerStateSyncer.
        owner.qonversion.stateFlow.collect(PlayerStateSyncer(owner))
    }
}
