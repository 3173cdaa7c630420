/*
 * Timber tree that sends info, warning and assert messages to the Crashlytics log. Errors are
 * logged and also recorded as exceptions, except InternetConnectionException, which is dropped.
 * Verbose and debug priorities match no branch and are ignored.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.bridera.beltara.models.error.InternetConnectionException
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        when (priority) {
            Log.INFO, Log.WARN, Log.ASSERT -> logMessage(message, tag)
            Log.ERROR -> {
                if (t is InternetConnectionException)
                    return
                val crashlytics = logMessage(message, tag)
                // With no throwable, a LoggedErrorException built from the message is recorded, so
                // the error still appears as an exception.
                val cause = t ?: LoggedErrorException(message)
                crashlytics.recordException(cause)
            }
        }
    }

    // Writes "tag: message" to the crash log.
    private fun logMessage(
        message: String,
        tag: String?
    ): FirebaseCrashlytics {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("$tag: $message")
        return crashlytics
    }

}
