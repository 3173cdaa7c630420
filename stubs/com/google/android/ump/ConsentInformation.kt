/* Stand-in for UMP's consent information (see UserMessagingPlatform.kt). */
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {

    /** UNKNOWN until an update is requested, then NOT_REQUIRED. */
    var privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN
        private set

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    ) {
        privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED
        onSuccess.onConsentInfoUpdateSuccess()
    }

    /** Ads may be requested once consent is known not to be required. */
    fun canRequestAds(): Boolean = privacyOptionsRequirementStatus == PrivacyOptionsRequirementStatus.NOT_REQUIRED

    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError?)
    }
}
