/*
 * Persists a CoverConsent choice as one boolean in the DataStore held by the CoroutineInvoker
 * base. The write goes through CoroutineInvoker.writeValue under coverConsentCached.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import org.bridera.beltara.models.cover.CoverConsent;

public final class CoverConsentPreferences extends CoroutineInvoker implements AnalyticsOwner {
    public static final Preferences.Key coverConsentTracking
            = PreferencesKeys.booleanKey("c_t_c");
    public static final Preferences.Key coverConsentValue
            = PreferencesKeys.intKey("c_c_v");
    public static final Preferences.Key coverConsentCached
            = PreferencesKeys.booleanKey("c_c_c_v");

    public CoverConsentPreferences(DataStore session) {
        super(session);
    }

    public Object saveCoverConsent(CoverConsent consent, Continuation continuation) {
        // Only AGREE maps to true. Every other constant, and a null consent, stores false, so the
        // saved flag cannot tell those cases apart.
        boolean is
                = consent == CoverConsent.AGREE;
        Object objx2 = CoroutineInvoker.writeValue(is, (DataStore) this.dataStore, coverConsentCached, continuation);
        // The suspension marker is passed back so the caller suspends; otherwise writeValue's
        // result is dropped for Unit.
        return objx2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objx2 : Unit.INSTANCE;
    }

}
