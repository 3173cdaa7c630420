/*
 * Declares one boolean preference key on a DataStore-backed CoroutineInvoker; the class adds no
 * methods of its own.
 */
package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class ServerSettingsStore(
    dataStore: DataStore<Preferences>,
) : CoroutineInvoker(dataStore), AudioRecordPrefs {
    companion object {
        /**
         * Stored under "r_v_h_s", so renaming it loses any saved value.
         */
        val flagKey
            = booleanPreferencesKey("r_v_h_s")
    }
}
