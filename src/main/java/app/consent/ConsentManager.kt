/*
 * Holds the platform's consent information and a consent state flow that starts at Loading, with a
 * read-only view for observers. Listeners and a status handler are built with this manager and
 * write its mutable state, while updateConsentState moves it to Ready once ads may be requested.
 * The companion's helpers log under one fixed tag.
 */
package app.consent

import android.content.Context
import app.navigation.ActivityProvider
import app.gdpr.ConsentState
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

// Регулируем согласие рекламных кампаний.
class ConsentManager(
    context: Context,
    val activityProvider: ActivityProvider,
) {
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)
    /**
     * Written by the listeners and handler built below; observers should read consentStateFlow.
     */
    val consentState: MutableStateFlow<ConsentState?> =
        MutableStateFlow(ConsentState.Loading)
    val consentStateFlow: StateFlow<ConsentState?> = consentState.asStateFlow()

    /**
     * Both listeners are built from the same manager, so they share its state.
     */
    val formLoadListener = ConsentInfoListener(this)
    val formShowListener = ConsentInfoListener(this)
    val consentStatusHandler = ConsentStatusHandler(this)

    fun updateConsentState() {
        // When ads cannot be requested the state is only logged and left unchanged, so Loading
        // stays Loading.
        if (consentInformation.canRequestAds()) {
            logInfo("canRequestAds = true")
            // Already Ready returns at once, so the state is written only on the first switch.
            if (consentState.value == ConsentState.Ready) return
            consentState.value = ConsentState.Ready
        } else {
            logInfo("canRequestAds = false")
        }
    }

    companion object {
        @JvmStatic
        fun logInfo(message: String) {
            // The tag is set before every message.
            Timber.tag("IGdpr.ISdk").i(message)
        }

        @JvmStatic
        fun logFormError(error: FormError?) {
            // A null error logs nothing.
            if (error == null) return

            val message = "formError code = ${error.errorCode}, message = ${error.message}"
            Timber.tag("IGdpr.ISdk").e(message)
        }
    }
}
