package app.music2

import androidx.datastore.preferences.core.Preferences
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.PlayerEventPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the player-event preference (publicity explanation turned off), false while unset.
 */
class SetMusicOptionsFalse(val optionsProvider: MusicOptionsProviderImpl) :
    suspend (CoroutineScope) -> Boolean {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Throws ClassCastException if the publicity prefs are not a PlayerEventPreferences.
        val preferences = optionsProvider.musicCommonOptionsRepository.musicPublicityPrefsDataSource as PlayerEventPreferences
        return CoroutineInvoker.readValueOrDefault(
            false,
            preferences.dataStore,
            PlayerEventPreferences.playerEventDefault as Preferences.Key<Boolean>
        )
    }
}
