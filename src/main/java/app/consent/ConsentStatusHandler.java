/*
 * Dismissal listener for a consent form that only logs the form error through ConsentManager;
 * unlike ConsentLoader it leaves consent state untouched.
 */
package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentStatusHandler implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentManager $consent;

    public ConsentStatusHandler(ConsentManager consentManager) {
        this.$consent = consentManager;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager.logFormError(formError);
    }
}
