/*
 * Declares five boolean feature-flag keys for a DataStore handed to the CoroutineInvoker base; the
 * class adds no reads or writes of its own.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;


public final class FeatureFlagPreferences extends CoroutineInvoker implements BannerItem {
    /**
     * Each flag is stored under its string name, so renaming a string leaves any value saved under
     * the old name unread.
     */
    public static final Preferences.Key<Boolean> overlayFeatureFlag= PreferencesKeys.booleanKey("o_l_f_f");
    public static final Preferences.Key<Boolean> titlePlayerFeatureFlag= PreferencesKeys.booleanKey("t_p_f_f");
    public static final Preferences.Key<Boolean> titleExperimentHeaderFeatureFlag= PreferencesKeys.booleanKey("t_e_h_s_v_f_f");
    public static final Preferences.Key<Boolean> contentFeatureFlag=  PreferencesKeys.booleanKey("c_f_f");
    public static final Preferences.Key<Boolean> contentExperimentFeatureFlag=  PreferencesKeys.booleanKey("c_e_f_f");

    public FeatureFlagPreferences(DataStore session) {
        super(session);
    }
}
