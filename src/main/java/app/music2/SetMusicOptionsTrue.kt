package app.music2

import app.datastore.CoroutineInvoker
import app.flow.prefs.PlayerEventPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Writes true to the player-event preference through updateValueAsync. Its result is dropped and
 * nothing is returned.
 */
class SetMusicOptionsTrue(val optionsEditor: MusicOptionsEditorImpl) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if publicityPrefs is not a PlayerEventPreferences.
        val preferences = optionsEditor.musicCommonOptionsRepository.publicityPrefs as PlayerEventPreferences
        CoroutineInvoker.updateValueAsync(
            true,
            preferences.dataStore,
            PlayerEventPreferences.playerEventDefault
        )
    }
}
