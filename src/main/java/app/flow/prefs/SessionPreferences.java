/*
 * Declares an int key named SESSIONS_COUNT and hands its DataStore to the CoroutineInvoker base,
 * with no reads or writes of its own.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;


public final class SessionPreferences extends CoroutineInvoker implements ActionSource, prefs.ChatHistoryDataSource {
    public static final Preferences.Key SESSIONS_COUNT = PreferencesKeys.intKey("SESSIONS_COUNT");

    public SessionPreferences(DataStore session) {
        super(session);
    }
}
