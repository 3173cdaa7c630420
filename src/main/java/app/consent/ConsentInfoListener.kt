package app.consent

import app.gdpr.ConsentState
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbi
import com.google.android.gms.internal.consent_sdk.zzco
import s7.d_2
import s7.e_2
import s7.h_2

/**
 * Handles both the success and the failure callback of a consent info update for one manager.
 */
internal class ConsentInfoListener(private val consent: ConsentManager) :
    e_2, d_2 {

    override fun onConsentInfoUpdateFailure(error: h_2?) {
        ConsentManager.logInfo("OnConsentInfoUpdateFailureListener")

        ConsentManager.logFormError(error)
        val consentState = consent.consentState
        // Only a pending Loading becomes Failed, so an earlier Ready or null state is kept.
        if (consentState.value == ConsentState.Loading) {
            consentState.value = ConsentState.Failed
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        ConsentManager.logInfo("OnConsentInfoUpdateSuccessListener")

        // With no current activity, the success is dropped and the state is left unchanged.
        val activity = consent.activityProvider.activity() ?: return

        val consentUpdateHandler = ConsentUpdateHandler(consent)

        // Форма не нужна, если реклама уже разрешена
        if (zza.zza(activity).zzb().canRequestAds()) {
            // A null argument means no form error; ads are already allowed.
            consentUpdateHandler.a(null)
            return
        }

        val consentFormLoader = zza.zza(activity).zzc()
        zzco.zza()
        // A form load failure goes to the same handler method as the ready path.
        consentFormLoader.zzb(zzbi(activity, consentUpdateHandler), consentUpdateHandler::a)
    }
}
