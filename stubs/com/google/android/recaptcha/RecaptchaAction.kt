/* Stand-in for a reCAPTCHA action (see RecaptchaTasksClient.kt): the name of the guarded step. */
package com.google.android.recaptcha

class RecaptchaAction(val action: String)
