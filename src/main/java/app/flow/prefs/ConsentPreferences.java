/*
 * Reads, writes and observes four boolean consent flags kept in the DataStore held by the
 * CoroutineInvoker base. Each setter passes its flag and key to CoroutineInvoker.writeValue and
 * returns the suspension marker if the write suspends, and Unit otherwise. Each getter reads
 * through readValueOrDefault with Boolean.FALSE as the fallback, so a flag that was never written
 * reads as false. The observers wrap the store's data flow in a FlowMapping and pass a different
 * int for each observer.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import app.flow.FlowMapping;
import kotlin.Unit;

public final class ConsentPreferences extends CoroutineInvoker implements ConsentDataSource {
    /**
     * Values are matched to keys by these string names. Changing a name leaves anything saved
     * under the old name unread, and that flag starts over.
     */
    public static final Preferences.Key sportsSyncKey = PreferencesKeys.booleanKey("s_p_s");
    public static final Preferences.Key analyticsConsentKey= PreferencesKeys.booleanKey("a_u_c");
    public static final Preferences.Key marketingKey= PreferencesKeys.booleanKey("m_d_m");
    public static final Preferences.Key userSettingsKey= PreferencesKeys.booleanKey("u_s_t_e");

    public ConsentPreferences(DataStore session) {
        super(session);
    }

    @Override
    public Object setSportsSyncConsent(
            boolean enabled,
            Continuation continuation
    ) {
        // The sports sync flag is written under sportsSyncKey, which observeSettings reads.
        Object mWithKey =
                CoroutineInvoker.writeValue(enabled, (DataStore) this.dataStore, sportsSyncKey, continuation);
        // Any other value returned by writeValue is dropped for Unit. The suspension marker has to
        // travel back up so that the caller suspends as well.
        return mWithKey == CoroutineSingletons.COROUTINE_SUSPENDED ? mWithKey : Unit.INSTANCE;
    }

    @Override
    public Object getMarketingConsent(Continuation continuation) {
        return CoroutineInvoker.readValueOrDefault(Boolean.FALSE, (DataStore) this.dataStore, marketingKey, continuation);
    }

    @Override
    public Flow observeSettings() {
        // The settings and user settings observers wrap the same data stream and differ only in the int passed,
        // 5 here and 6 in observeUserSettings.
        return new FlowMapping(
                ((DataStore) this.dataStore).getData(),
                5
        );
    }

    @Override
    public Object getUserSettings(Continuation continuation) {
        // This reads the same key that setUserSettingsTracking writes, so the two methods
        // round-trip one flag.
        return CoroutineInvoker.readValueOrDefault(Boolean.FALSE, (DataStore) this.dataStore, userSettingsKey, continuation);
    }

    @Override
    public Flow observeAnalyticsConsent() {
        // The analytics and marketing observers wrap the same data stream and differ only in the int
        // passed, 3 here and 2 for marketing.
        return new FlowMapping(
                ((DataStore) this.dataStore).getData(),
                3
        );
    }

    @Override
    public Object setMarketingConsent(
            boolean enabled,
            Continuation continuation
    ) {
        Object mWithKey =
                CoroutineInvoker.writeValue(enabled, (DataStore) this.dataStore, marketingKey, continuation);
        // The same pass-through as the other setters: only the suspension marker is returned as it
        // is.
        return mWithKey == CoroutineSingletons.COROUTINE_SUSPENDED ? mWithKey : Unit.INSTANCE;
    }

    @Override
    public Flow observeMarketingConsent() {
        return new FlowMapping(
                ((DataStore) this.dataStore).getData(),
                2
        );
    }

    @Override
    public Object setAnalyticsConsent(
            boolean enabled,
            Continuation continuation
    ) {
        Object mWithKey =
                CoroutineInvoker.writeValue(enabled, (DataStore) this.dataStore, analyticsConsentKey, continuation);
        return mWithKey == CoroutineSingletons.COROUTINE_SUSPENDED ? mWithKey : Unit.INSTANCE;
    }

    @Override
    public Flow observeUserSettings() {
        return new FlowMapping(
                ((DataStore) this.dataStore).getData(),
                6
        );
    }

    @Override
    public Object getAnalyticsConsent(Continuation continuation) {
        // A missing analytics entry yields Boolean.FALSE, the same fallback the other getters use.
        return CoroutineInvoker.readValueOrDefault(Boolean.FALSE, (DataStore) this.dataStore, analyticsConsentKey, continuation);
    }

    @Override
    public Object setUserSettingsTracking(
            boolean enabled,
            Continuation continuation
    ) {
        Object mWithKey =
                CoroutineInvoker.writeValue(enabled, (DataStore) this.dataStore, userSettingsKey, continuation);
        return mWithKey == CoroutineSingletons.COROUTINE_SUSPENDED ? mWithKey : Unit.INSTANCE;
    }
}
