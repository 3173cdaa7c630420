package app.main

import kotlinx.coroutines.flow.map

class ProofsSyncCollector(private val owner: AppDependencies) {
    suspend operator fun invoke() {
        val data = owner.userSettings.dataSource.dataStore.data
        // Collects without end. Every preference change passes only its enabled flag to the
        // collector.
        data.map { it.isEnabled }.collect(AnalyticsEventCollector(owner, 2))
    }
}

/** The Application's start member of AppDependencies that runs this job (syncJob). */
suspend fun AppDependencies.startProofsSync() = ProofsSyncCollector(this)()
