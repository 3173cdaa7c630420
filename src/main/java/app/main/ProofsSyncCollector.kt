package app.main

import app.flow.TransformCollector
import app.flow.prefs.ArtistDataSource

class ProofsSyncCollector(private val owner: AppDependencies) {
    suspend operator fun invoke() {
        val data = (owner.userProperties.dataSource as ArtistDataSource).dataStore.data
        // Collects without end. Every preference change passes only its enabled flag to the
        // collector.
        data.collect(TransformCollector(AnalyticsEventCollector(owner, 2), 4))
    }
}

/** The Application's start member of AppDependencies that runs this job (syncJob). */
suspend fun AppDependencies.startProofsSync() = ProofsSyncCollector(this)()
