package app.main

import Fb.Z_2
import Fb.a0_2
import app.flow.prefs.ArtistDataSource

class CollectAuthFlow(private val host: AppDependencies) {
    suspend operator fun invoke() {
        // Suspends for as long as the artist data store is being collected.
        a0_2(host.userProperties.dataSource.let { (it as ArtistDataSource).dataStore }.data, 1).collect(Z_2(SeekJob(host, 0), 0))
    }
}
