/*
 * Defines the boolean keys for release-settings flags and exposes several of them under second
 * names. The DataStore goes to the CoroutineInvoker base, and nothing here reads or writes a
 * value.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;


public final class ReleaseSettingsPreferences extends CoroutineInvoker implements ReleaseSettingsSource {
    public static final Preferences.Key releaseSettingsA
            = PreferencesKeys.booleanKey("r_u_s_f_sa");
    public static final Preferences.Key releaseSettingsH;
    public static final Preferences.Key releaseSettingsS;
    public static final Preferences.Key releaseSettingsBT;
    public static final Preferences.Key releaseSettingsL;

    static {
        PreferencesKeys.booleanKey("r_u_s_f_se");
        releaseSettingsH
                = PreferencesKeys.booleanKey("r_u_s_f_sh");
        releaseSettingsS
                = PreferencesKeys.booleanKey("r_u_s_f_s_s");
        releaseSettingsBT
                = PreferencesKeys.booleanKey("r_u_s_f_b_t_g");
        releaseSettingsL
                = PreferencesKeys.booleanKey("r_u_s_f_l");
    }

    /** The placements' flags under the names the rate-review jobs read them by (each set once its banner or review was shown). */
    public static final Preferences.Key<Boolean> RATE_REVIEW_LAUNCHED = releaseSettingsL;
    /**
     * These aliases must stay below the static block. Static initializers run in text order, so
     * above it they would copy H, S and L while those are still null. releasePref1 and
     * RATE_REVIEW_LAUNCHED are both releaseSettingsL, so a write through either name is seen
     * through the other.
     */
    public static final Preferences.Key<Boolean> releasePref1 = releaseSettingsL;
    public static final Preferences.Key<Boolean> BANNER_CLOSED_KEY = releaseSettingsA;
    public static final Preferences.Key<Boolean> SHARE_BANNER_SHOWN_KEY = releaseSettingsH;
    public static final Preferences.Key<Boolean> SECOND_SESSION_SHOWN = releaseSettingsS;

    public ReleaseSettingsPreferences(DataStore session) {
        super(session);
    }
}
