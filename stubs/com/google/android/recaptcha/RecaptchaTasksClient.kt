/*
 * Stand-in for the reCAPTCHA client (com.google.android.recaptcha:recaptcha is not served here).
 * Only Firebase Authentication's own reCAPTCHA step names it (app/beltara/di/TaggedWrapper.kt);
 * the Firebase Authentication stand-in signs in without it, so nothing hands out a client.
 */
package com.google.android.recaptcha

import com.google.android.gms.tasks.Task

interface RecaptchaTasksClient {
    /** Completes with the reCAPTCHA token for [action]. */
    fun executeTask(action: RecaptchaAction): Task<String>
}
