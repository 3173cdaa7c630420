package app.consent;

import app.consentform.ConsentFormError;
import app.consentform.ConsentFormListener;

/**
 * Form listener whose only reaction to a consent update is logging the reported error.
 */
public final class ConsentStatusHandler implements ConsentFormListener {

    public final ConsentManager $consent;

    public ConsentStatusHandler(ConsentManager consentManager) {
        this.$consent = consentManager;
    }

    @Override
    public final void onConsentUpdate(ConsentFormError formError) {
        ConsentManager.logFormError(formError);
    }
}
