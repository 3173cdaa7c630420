/*
 * Stand-in for the Qonversion SDK (io.qonversion.android.sdk:sdk is not served here). It reaches
 * no server: the user stays unpaid with no entitlements, purchases are left to Play Billing, and
 * what the app hands over is only written to the log. The user's Qonversion id is made on the device,
 * one per run.
 */
package com.qonversion.android.sdk

import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import timber.log.Timber
import java.util.UUID

class Qonversion private constructor() {
    private val qonversionId = "QON_" + UUID.randomUUID().toString().replace("-", "")

    fun userInfo(callback: QonversionUserCallback) {
        callback.onSuccess(QUser(qonversionId))
    }

    fun syncPurchases() {
        Timber.tag(TAG).d("syncPurchases: nothing to send")
    }

    fun setUserProperty(key: QUserPropertyKey, value: String) {
        Timber.tag(TAG).d("user property %s = %s", key, value)
    }

    fun attribution(data: Map<String, Any>, provider: QAttributionProvider) {
        Timber.tag(TAG).d("attribution from %s: %s", provider, data)
    }

    companion object {
        private const val TAG = "Qonversion"

        @JvmStatic
        val shared: Qonversion = Qonversion()
    }
}
