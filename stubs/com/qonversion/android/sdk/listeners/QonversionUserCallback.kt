/* Stand-in for the Qonversion SDK's user callback (see Qonversion.kt); the stand-in never fails. */
package com.qonversion.android.sdk.listeners

import com.qonversion.android.sdk.dto.QUser

interface QonversionUserCallback {
    fun onSuccess(user: QUser)
}
