/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform is
 * not served here). No consent server is asked: once the app requests an update, consent is not
 * required, ads may be requested, and no form is ever shown.
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {

    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    /** The form is shown only where consent is required, which it never is here. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }

    /** The privacy options form; it is offered only where it is required, which it never is here. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }
}
