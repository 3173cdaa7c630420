/*
 * Passes a DataStore to the CoroutineInvoker base and, when the class initializes, creates two
 * string preference keys that it does not keep.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferencesKeys;


public final class MetaContentPreferences extends CoroutineInvoker implements PurchaseRepository, prefs.AudioSettingsPrefs {
    static {
        PreferencesKeys.stringKey("META_CONTENT");
        PreferencesKeys.stringKey("LANG_CONTENT");
    }

    public MetaContentPreferences(DataStore session) {
        super(session);
    }
}
