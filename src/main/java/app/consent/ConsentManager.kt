package app.consent

import android.content.Context
import app.gdpr.ActivityProvider
import app.gdpr.ConsentState
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLogger
import s7.h_2

// Регулируем согласие рекламных кампаний.
internal class ConsentManager(
    context: Context,
    val activityProvider: ActivityProvider,
) {
    /**
     * Obtained once from the context; canRequestAds is asked again on each update.
     */
    private val consentInformation: zzj =
        zza.zza(context).zzb()
    /**
     * Starts as Loading; the type is nullable, so collectors must handle null.
     */
    val consentState: MutableStateFlow<ConsentState?> =
        MutableStateFlow(ConsentState.Loading)
    val consentStateFlow: StateFlow<ConsentState?> = consentState.asStateFlow()

    val formLoadListener = ConsentInfoListener(this)
    val formShowListener = ConsentInfoListener(this)
    val consentStatusHandler = ConsentStatusHandler(this)

    fun updateConsentState() {
        if (consentInformation.canRequestAds()) {
            logInfo("canRequestAds = true")
            // A repeat Ready write is skipped, and a false answer never moves the state back from
            // Ready.
            if (consentState.value == ConsentState.Ready) return
            consentState.value = ConsentState.Ready
        } else {
            logInfo("canRequestAds = false")
        }
    }

    companion object {
        fun logInfo(message: String) {
            val logger = AppLogger.broadcaster
            // The tag is set on the shared broadcaster before every message.
            logger.setTag(tag = "IGdpr.ISdk")
            logger.info(message = message)
        }

        fun logFormError(error: h_2?) {
            // A null error logs nothing.
            if (error == null) return

            val message = "formError code = ${error.a()}, message = ${error.b()}"
            val logger = AppLogger.broadcaster
            logger.setTag(tag = "IGdpr.ISdk")
            logger.error(message = message)
        }
    }
}
