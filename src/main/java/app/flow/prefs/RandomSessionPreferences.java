/*
 * Declares one string key for a random session value and forwards its DataStore to the
 * CoroutineInvoker base; there are no reads or writes here.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;


public final class RandomSessionPreferences extends CoroutineInvoker implements ProfileDataSource {
    public static final Preferences.Key randomSessionKey = PreferencesKeys.stringKey("r_r_c_j");

    public RandomSessionPreferences(DataStore session) {
        super(session);
    }
}
