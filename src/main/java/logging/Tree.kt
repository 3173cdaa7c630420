package logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Base logger: formats the message, appends the stack trace of a given throwable
 * and hands the result to [log].
 */
abstract class Tree {
    open fun debug(message: String?, vararg args: Any?) {
        emit(Log.DEBUG, null, message, *args)
    }

    open fun errorWithCause(message: String?, t: Throwable?, vararg args: Any?) {
        emit(Log.ERROR, t, message, *args)
    }

    open fun error(message: String?, vararg args: Any?) {
        emit(Log.ERROR, null, message, *args)
    }


    open fun logThrowable(t: Throwable?) {
        emit(Log.ERROR, t, null)
    }

    open fun info(message: String?, vararg args: Any?) {
        emit(Log.INFO, null, message, *args)
    }


    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)


    /**
     * Per-thread tag; emit uses it for one message only, then clears it.
     */
    val explicitTag = ThreadLocal<String>()

    /** Log a message with the specified throwable exception with some optional formatting args.  */
    fun emit(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        val tag: String? = explicitTag.get()
        if (tag != null) {
            explicitTag.remove()
        }

        var message: String? = message
        // A null or empty message is replaced by the stack trace, or dropped when there is no
        // throwable.
        if (message.isNullOrEmpty()) {
            if (t == null) {
                return  // Swallow message if it's null and there's no throwable.
            }
            message = getStackTraceString(t)
        } else {
            // format runs only when args are given, so a message containing '%' is logged as
            // written when called without args.
            if (args.isNotEmpty()) {
                message = message.format(*args)
            }
            if (t != null) {
                message = message + "\n" + getStackTraceString(t)
            }
        }

        // Every public level method funnels through here; subclasses only decide where the
        // finished text goes.
        log(priority, tag, message, t)
    }


    open fun warn(message: String?, vararg args: Any?) {
        emit(Log.WARN, null, message, *args)
    }

    private fun getStackTraceString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

}
