package app.flow.message

import android.os.SystemClock

/** Lets an action through at most once within [duration] milliseconds; calls in between are dropped. */
class ChangeTracker(private val duration: Long) {
    private var last: Long? = null

    fun reset(action: () -> Unit) {
        val now = SystemClock.uptimeMillis()
        val previous = last
        if (previous == null || now - previous >= duration) {
            last = now
            action()
        }
    }
}
