/*
 * Hands a DataStore to the CoroutineInvoker base. Its static block builds two long preference keys
 * when the class initializes and does not keep them.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferencesKeys;


public final class ExperimentPreferences extends CoroutineInvoker implements SideEffectContinuation {
    static {
        PreferencesKeys.longKey("b_e_t");
        PreferencesKeys.longKey("r_s_t");
    }

    public ExperimentPreferences(DataStore session) {
        super(session);
    }
}
