/*
 * Mirrors the stored tracks count into the ai_music_created_count user property and sends it again
 * on every DataStore change; a missing key sends 0. It suspends for as long as the data flow keeps
 * emitting.
 */
package app.main

import app.flow.prefs.ArtistDataSource
import app.flow.prefs.HistoryDataSource
import kotlinx.coroutines.flow.map

class TokenBalanceCollectLambda(
    private val owner: AppDependencies,
) {
    suspend operator fun invoke() {
        (owner.userProperties.dataSource as ArtistDataSource).dataStore.data
            .map { preferences -> preferences[HistoryDataSource.tracksCountKey] ?: 0 }
            .collect {
                owner.amplitude.setIntUserProperty(it, "ai_music_created_count")
            }
    }
}
