/* Stand-in for UMP's form error (see UserMessagingPlatform.kt). */
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
