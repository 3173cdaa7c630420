package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** Remembers that the voice consent was shown, in the app's one Preferences DataStore. */
class VoicePrefsDataSource(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore), ConsentListener {
    override suspend fun setConsent(shown: Boolean) = writeValue(shown, dataStore, VOICE_CONSENT_SHOWN_KEY)

    companion object {
        val VOICE_CONSENT_SHOWN_KEY = booleanPreferencesKey("v_c_s")
    }
}
