/*
 * A broadcast receiver that runs its callback whenever the system reports a date, time or time
 * zone change.
 */
package app.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Tells [onDateChanged] when the device's date, time or time zone changes. */
class DateChangeReceiver(private val onDateChanged: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onDateChanged()
    }

    companion object {
        /**
         * Each read builds a new filter with the three actions, for registering this receiver.
         */
        val intentFilter: IntentFilter
            get() = IntentFilter().apply {
                addAction(Intent.ACTION_DATE_CHANGED)
                addAction(Intent.ACTION_TIME_CHANGED)
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
            }
    }
}
