/* Stand-in for UMP's consent form listener (see UserMessagingPlatform.kt). */
package com.google.android.ump

interface ConsentForm {

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
