/*
 * Gives a DataStore to the CoroutineInvoker base and declares one boolean notification key. An int
 * key is also built at class initialization without being kept.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;


public final class NotificationPreferences extends CoroutineInvoker implements NotificationSource {
    public static final Preferences.Key notificationPrefKey;

    static {
        PreferencesKeys.intKey("n_t_h");
        // The flag is stored under the name "n_p", so changing that string orphans saved values.
        notificationPrefKey
                = PreferencesKeys.booleanKey("n_p");
    }

    public NotificationPreferences(DataStore session) {
        super(session);
    }
}
