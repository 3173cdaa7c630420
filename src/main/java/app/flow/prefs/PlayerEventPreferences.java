/*
 * Holds one boolean player-event key and passes its DataStore to the CoroutineInvoker base without
 * reading or writing anything itself.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;


public final class PlayerEventPreferences extends CoroutineInvoker implements PlayerEventSource {
    public static final Preferences.Key playerEventDefault = PreferencesKeys.booleanKey("p_e_d");

    public PlayerEventPreferences(DataStore session) {
        super(session);
    }
}
