package app.logging

import A4.e_2
import N7.c_2
import R7.n_2
import R7.q_2
import android.util.Log
import org.bridera.beltara.models.error.InternetConnectionException

class CrashlyticsTree : Tree() {

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        // DEBUG and VERBOSE fall through the when unlogged. Internet connection errors are dropped
        // without even their message.
        when (priority) {
            Log.INFO, Log.WARN, Log.ASSERT -> logMessage(message, tag)
            Log.ERROR -> {
                if (t is InternetConnectionException)
                    return
                val core = logMessage(message, tag)
                // Without a throwable, the message is wrapped in a LoggedErrorException so the
                // error still gets recorded.
                val cause = t ?: LoggedErrorException(message)
                core.o.a.a(e_2(core, cause))
            }
        }
    }

    // Writes "tag: message" to the crash log, timestamped relative to the core's start time.
    private fun logMessage(
        message: String,
        tag: String?
    ): q_2 {
        val core = c_2.a().a
        val timestamp = System.currentTimeMillis() - core.d
        core.o.a.a(n_2(core, timestamp, "$tag: $message"))
        return core
    }

}
