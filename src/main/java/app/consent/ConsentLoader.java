/*
 * Runs when a consent form from the UMP SDK is dismissed: it logs an info message and the form
 * error through ConsentManager, then asks the manager it was built with to update its consent
 * state.
 */
package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentLoader implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentManager $consent;

    public ConsentLoader(ConsentManager consentManager) {
        this.$consent = consentManager;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager consentManager = this.$consent;
        ConsentManager.logInfo("onLoadAndShowConsentFormIfRequired");
        ConsentManager.logFormError(formError);
        consentManager.updateConsentState();
    }
}
