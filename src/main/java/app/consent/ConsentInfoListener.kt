/*
 * Reacts to the result of a consent-information update. On failure it logs the error and moves the
 * shared consent state from Loading to Failed. On success it either skips the form when ads may
 * already be requested, or has the messaging platform load and show the form if required, with a
 * ConsentLoader as the callback.
 */
package app.consent

import app.gdpr.ConsentState
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentInfoListener(private val consent: ConsentManager) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError?) {
        ConsentManager.logInfo("OnConsentInfoUpdateFailureListener")

        ConsentManager.logFormError(error)
        val consentState = consent.consentState
        // Only Loading becomes Failed; any other value, such as Ready, is left as it is.
        if (consentState.value == ConsentState.Loading) {
            consentState.value = ConsentState.Failed
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        ConsentManager.logInfo("OnConsentInfoUpdateSuccessListener")

        // Without a current activity the success is ignored and the state stays unchanged.
        val activity = consent.activityProvider.getActivity() ?: return

        val consentUpdateHandler = ConsentLoader(consent)

        // Форма не нужна, если реклама уже разрешена
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            // Calling the dismissal callback directly with a null error takes the same path as a
            // form closed without error.
            consentUpdateHandler.onConsentFormDismissed(null)
            return
        }

        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentUpdateHandler)
    }
}
