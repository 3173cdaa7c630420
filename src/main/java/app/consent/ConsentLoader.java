package app.consent;

import app.consentform.ConsentFormError;
import app.consentform.ConsentFormListener;

public final class ConsentLoader implements ConsentFormListener {

    public final ConsentManager $consent;

    public ConsentLoader(ConsentManager consentManager) {
        this.$consent = consentManager;
    }

    @Override
    public final void onConsentUpdate(ConsentFormError formError) {
        ConsentManager consentManager = this.$consent;
        ConsentManager.logInfo("onLoadAndShowConsentFormIfRequired");
        ConsentManager.logFormError(formError);
        // Consent state is refreshed after the logging, so it runs even when the form reported an
        // error.
        consentManager.updateConsentState();
    }
}
