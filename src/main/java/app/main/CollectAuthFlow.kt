/*
 * Watches the artist DataStore for artistIdKey, drops missing values and hands each id to
 * AnalyticsEventCollector2, suspending while collection runs.
 */
package app.main

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.flow.prefs.ArtistDataSource

class CollectAuthFlow(private val host: AppDependencies) {
    suspend operator fun invoke() {
        host.userProperties.dataSource.let { (it as ArtistDataSource).dataStore }.data.map { it[ArtistDataSource.artistIdKey] }.filterNotNull().collect(AnalyticsEventCollector2(host, 0))
    }
}
