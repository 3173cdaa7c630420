/*
 * Reacts only to the boot-completed broadcast. It launches RescheduleAlarmsCoroutine on the
 * scheduler's own scope, using the Koin-provided BootStarter as its ReminderAlarmScheduler
 * implementation.
 */
package org.bridera.beltara.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.main.BootStarter
import app.main.ReminderAlarmScheduler
import app.main.RescheduleAlarmsCoroutine
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppBootReceiver : BroadcastReceiver(), KoinComponent {

    private val bootStarterLazy: Lazy<BootStarter> = inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        // The cast throws ClassCastException if the bound BootStarter is not a
        // ReminderAlarmScheduler.
        val scheduler = bootStarterLazy.value as ReminderAlarmScheduler
        scheduler.scopesProvider.scope().launch { RescheduleAlarmsCoroutine(scheduler).run() }
    }
}
