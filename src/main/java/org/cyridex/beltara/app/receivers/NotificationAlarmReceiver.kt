/*
 * Shows a notification when an alarm delivers a NotificationType extra. The type is read from the
 * intent's extras with the getParcelable call that suits the API level. Only
 * SOME_NOTIFICATION_WITH_ALARM leads to NotificationHandler.show with a fixed channel, id and
 * text. Any other value, including a missing or unreadable extra, does nothing.
 */
package org.cyridex.beltara.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import org.cyridex.beltara.models.notification.NotificationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import providers.NotificationHandler

class NotificationAlarmReceiver : BroadcastReceiver(), KoinComponent {

    private val notificationHandlerLazy: Lazy<NotificationHandler> = inject()

    override fun onReceive(context: Context, intent: Intent) {
        // runCatching swallows any exception from the lookup or from show, so a failure never
        // propagates out of onReceive.
        runCatching {
            intent.extras?.let { bundle ->
                val parcelable: Parcelable? = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("KEY_NOTIFICATION_TYPE", NotificationType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable("KEY_NOTIFICATION_TYPE")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The safe cast turns a parcelable of any other class into null, which then fails
                // the equality check below.
                val type = parcelable as? NotificationType

                if (type == NotificationType.SOME_NOTIFICATION_WITH_ALARM) {
                    val notificationHandler = notificationHandlerLazy.value
                    notificationHandler.show(
                        type = NotificationType.SOME_NOTIFICATION_WITH_ALARM,
                        channelId = "SOME_CHANNEL_ID",
                        notificationId = 777,
                        notificationTitle = "some title",
                        notificationContent = "some desc",
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_NOTIFICATION_ID = 0
    }
}
