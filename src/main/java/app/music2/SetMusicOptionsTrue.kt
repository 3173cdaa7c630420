package app.music2

import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.PlayerEventPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Writes true to the player-event preference (publicity explanation turned off).
 */
class SetMusicOptionsTrue(val optionsEditor: MusicOptionsEditorImpl) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the publicity prefs are not a PlayerEventPreferences.
        val preferences = optionsEditor.musicCommonOptionsRepository.musicPublicityPrefsDataSource as PlayerEventPreferences
        CoroutineInvoker.writeValue(
            true,
            preferences.dataStore,
            PlayerEventPreferences.playerEventDefault
        )
    }
}
