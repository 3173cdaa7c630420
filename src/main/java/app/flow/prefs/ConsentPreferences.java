package app.flow.prefs;

import app.flow.ConvertedFlow;
import app.flow.FlowMapping;
import callers.AnalyticsConsentContinuation;
import callers.MarketingConsentContinuation;
import callers.SportsSyncConsentContinuation;
import callers.UserSettingsTrackingContinuation;
import datasource.CoroutineInvoker;
import kotlin.Unit;
import readers.AnalyticsConsentReadContinuation;
import readers.MarketingConsentReadContinuation;

public final class ConsentPreferences extends CoroutineInvoker implements ConsentDataSource {
    /**
     * Each key is used by exactly one setter here, and that setter's matching getter reads the
     * same key.
     */
    public static final r2.e_2 sportsSyncKey = U7.A0_2.l("s_p_s");
    public static final r2.e_2 analyticsConsentKey= U7.A0_2.l("a_u_c");
    public static final r2.e_2 marketingKey= U7.A0_2.l("m_d_m");
    public static final r2.e_2 userSettingsKey= U7.A0_2.l("u_s_t_e");

    public ConsentPreferences(n2.h_2 session) {
        super(session);
    }

    @Override
    public Object setSportsSyncConsent(
            boolean enabled,
            SportsSyncConsentContinuation continuation
    ) {
        // The sports sync flag is written under sportsSyncKey; no getter or observer in this class
        // reads it.
        Object mWithKey =
                CoroutineInvoker.putBoolean(
                        continuation,
                        enabled,
                        (n2.h_2) this.dataStore,
                        sportsSyncKey
                );
        // The suspension marker is passed back so the caller suspends; otherwise the result is
        // replaced by Unit.
        return mWithKey == Z9.a_2.COROUTINE_SUSPENDED ? mWithKey : Unit.INSTANCE;
    }

    @Override
    public Object getMarketingConsent(MarketingConsentReadContinuation continuation) {
        // FALSE is handed over as the fallback and shares marketingKey with setMarketingConsent.
        return CoroutineInvoker.readOrDefault(
                continuation,
                Boolean.FALSE,
                (n2.h_2) this.dataStore,
                marketingKey
        );
    }

    @Override
    public Fb.i_2 observeSettings() {
        // Both FlowMapping observers wrap the same data stream and differ only in the int passed,
        // 5 here and 6 in observeUserSettings.
        return new FlowMapping(
                ((n2.h_2) this.dataStore).getData(),
                5
        );
    }

    @Override
    public Object getUserSettings(Y9.a_2 continuation) {
        // Reads userSettingsKey, the key that setUserSettingsTracking writes, with FALSE as the
        // fallback.
        return CoroutineInvoker.readOrDefault(
                continuation,
                Boolean.FALSE,
                (n2.h_2) this.dataStore,
                userSettingsKey
        );
    }

    @Override
    public Fb.i_2 observeAnalyticsConsent() {
        // Both ConvertedFlow observers wrap the same data stream and differ only in the int
        // passed, 3 here and 2 for marketing.
        return new ConvertedFlow(
                ((n2.h_2) this.dataStore).getData(),
                3
        );
    }

    @Override
    public Object setMarketingConsent(
            boolean enabled,
            MarketingConsentContinuation continuation
    ) {
        Object mWithKey =
                CoroutineInvoker.putBoolean(
                        continuation,
                        enabled,
                        (n2.h_2) this.dataStore,
                        marketingKey
                );
        // The suspension marker is passed back so the caller suspends; otherwise the result is
        // replaced by Unit.
        return mWithKey == Z9.a_2.COROUTINE_SUSPENDED ? mWithKey : Unit.INSTANCE;
    }

    @Override
    public Fb.i_2 observeMarketingConsent() {
        return new ConvertedFlow(
                ((n2.h_2) this.dataStore).getData(),
                2
        );
    }

    @Override
    public Object setAnalyticsConsent(
            boolean enabled,
            AnalyticsConsentContinuation continuation
    ) {
        Object mWithKey =
                CoroutineInvoker.putBoolean(
                        continuation,
                        enabled,
                        (n2.h_2) this.dataStore,
                        analyticsConsentKey
                );
        // The suspension marker is passed back so the caller suspends; otherwise the result is
        // replaced by Unit.
        return mWithKey == Z9.a_2.COROUTINE_SUSPENDED ? mWithKey : Unit.INSTANCE;
    }

    @Override
    public Fb.i_2 observeUserSettings() {
        return new FlowMapping(
                ((n2.h_2) this.dataStore).getData(),
                6
        );
    }

    @Override
    public Object getAnalyticsConsent(AnalyticsConsentReadContinuation continuation) {
        // FALSE is handed over as the fallback and shares analyticsConsentKey with
        // setAnalyticsConsent.
        return CoroutineInvoker.readOrDefault(
                continuation,
                Boolean.FALSE,
                (n2.h_2) this.dataStore,
                analyticsConsentKey
        );
    }

    @Override
    public Object setUserSettingsTracking(
            boolean enabled,
            UserSettingsTrackingContinuation continuation
    ) {
        // Tracking is stored under userSettingsKey, so getUserSettings returns this flag.
        Object mWithKey =
                CoroutineInvoker.putBoolean(
                        continuation,
                        enabled,
                        (n2.h_2) this.dataStore,
                        userSettingsKey
                );
        return mWithKey == Z9.a_2.COROUTINE_SUSPENDED ? mWithKey : Unit.INSTANCE;
    }
}
