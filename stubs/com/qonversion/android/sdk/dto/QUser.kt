/* Stand-in for the Qonversion SDK's user (see Qonversion.kt): only the Qonversion id. */
package com.qonversion.android.sdk.dto

class QUser(val qonversionId: String)
