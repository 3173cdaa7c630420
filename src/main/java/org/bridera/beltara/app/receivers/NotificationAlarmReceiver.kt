/*
 * Handles an alarm broadcast by reading a NotificationType parcelable from the extras. Only for
 * SOME_NOTIFICATION_WITH_ALARM does it ask the Koin-provided NotificationSender to show a fixed
 * notification on channel SOME_CHANNEL_ID with id 777.
 */
package org.bridera.beltara.app.receivers

import app.di5.NotificationSender
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.bridera.beltara.models.notification.NotificationType

class NotificationAlarmReceiver : BroadcastReceiver(),
    KoinComponent {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private val notifierLazy: Lazy<NotificationSender> = inject()

    override fun onReceive(context: Context, intent: Intent) {
        // runCatching swallows any exception from reading the extras or showing the notification,
        // so it does not propagate out of onReceive.
        runCatching {
            intent.extras?.let { extras ->
                val parcelable: Parcelable? = try {
                    when {
                        // From Android 13 the typed getParcelable overload is used and older
                        // versions use the untyped one. A read failure is logged and treated as no
                        // type.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> extras.getParcelable(
                            "KEY_NOTIFICATION_TYPE",
                            NotificationType::class.java,
                        )

                        else -> extras.getParcelable("KEY_NOTIFICATION_TYPE")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The safe cast turns a parcelable of any other class into null, which matches no
                // branch and shows nothing.
                val notificationType: NotificationType? = parcelable as? NotificationType

                // Only this one type produces a notification; every other type, and a missing
                // type, leaves the broadcast without effect.
                if (notificationType == NotificationType.SOME_NOTIFICATION_WITH_ALARM) {
                    (notifierLazy.value as NotificationSender).showNotification(
                        notificationType = NotificationType.SOME_NOTIFICATION_WITH_ALARM,
                        channelId = "SOME_CHANNEL_ID",
                        notificationId = 777,
                        title = "some title",
                        message = "some desc",
                    )
                }
            }
        }
    }
}
