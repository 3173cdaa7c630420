package app.flow.prefs;

import datasource.CoroutineInvoker;
import kotlin.Unit;
import org.bridera.beltara.models.cover.CoverConsent;

public final class CoverConsentPreferences extends CoroutineInvoker implements AnalyticsOwner {
    public static final r2.e_2 coverConsentTracking
            = U7.A0_2.l("c_t_c");
    public static final r2.e_2 coverConsentValue
            = U7.A0_2.H("c_c_v");
    public static final r2.e_2 coverConsentCached
            = U7.A0_2.l("c_c_c_v");

    public CoverConsentPreferences(n2.h_2 session) {
        super(session);
    }

    /**
     * Only AGREE stores true; every other value, including null, stores false.
     */
    public Object saveCoverConsent(CoverConsent consent, aa.c_2 continuation) {
        boolean is
                = consent == CoverConsent.AGREE;
        // The flag goes under coverConsentCached, not coverConsentValue or coverConsentTracking.
        Object objx2 = CoroutineInvoker.putBoolean(
                continuation,
                is,
                (n2.h_2) this.dataStore,
                coverConsentCached
        );
        // The suspension marker is passed back so the caller suspends; otherwise putBoolean's
        // result is dropped for Unit.
        return objx2 == Z9.a_2.COROUTINE_SUSPENDED ? objx2 : Unit.INSTANCE;
    }

}
