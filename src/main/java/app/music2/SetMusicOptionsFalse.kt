package app.music2

import app.datastore.CoroutineInvoker
import app.flow.prefs.PlayerEventPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Writes false to the player-event preference and returns updateValue's result.
 */
class SetMusicOptionsFalse(val optionsProvider: MusicOptionsProviderImpl) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Throws ClassCastException if publicityPrefs is not a PlayerEventPreferences.
        val preferences = optionsProvider.musicCommonOptionsRepository.publicityPrefs as PlayerEventPreferences
        return CoroutineInvoker.updateValue(
            false,
            preferences.dataStore,
            PlayerEventPreferences.playerEventDefault
        )
    }
}
