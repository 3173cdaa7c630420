/*
 * Registers the app's notification channels when constructed, then posts and cancels notifications
 * on them. Each posted notification opens MainActivity and carries its NotificationType in the
 * extras. Posting is skipped when notification permission is not granted.
 */
package app.di5

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.notifications.NotifyAware
import app.platform.HealthMonitor
import org.bridera.beltara.R
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.notification.NotificationType

class NotificationHelper(private val context: Context) :
    NotificationSender,
    HealthMonitor,
    NotifyAware {

    /**
     * Each channel must exist before a notification is posted with its ID, because the builder
     * only references the channel ID. Creating an existing channel again only updates its name and
     * description.
     */
    init {
        // Создавайте каналы для каждого типа нотификаций при инициализации
        createChannel(context, "SOME_CHANNEL_ID", "some_channel_name", "some_channel_desc")
        createChannel(
            context,
            "GENERATION_CHANNEL_ID",
            "notification_channel_generation_name",
            "notification_channel_generation_desc"
        )

        createChannel(
            context,
            "OUTER_PURCHASE_CHANNEL_ID",
            "notification_channel_outer_purchase_name",
            "notification_channel_outer_purchase_desc"
        )

        createChannel(
            context,
            "FIREBASE_MESSAGE_CHANNEL_ID",
            "notification_channel_fcm_name",
            "notification_channel_fcm_desc"
        )
    }

    override fun showNotification(type: NotificationType,channelId: String, notifyId: Int, title: String, message: String) {
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtras(bundleOf("KEY_NOTIFICATION_TYPE" to type))
            // SINGLE_TOP delivers the intent to an existing top MainActivity through onNewIntent
            // instead of starting a second instance.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Using notifyId as the request code keeps a separate PendingIntent per notification. For
        // example, ids 1 and 2 each keep their own type extra. FLAG_UPDATE_CURRENT replaces the
        // extras when the same id is reused.
        val pendingIntent = PendingIntent.getActivity(
            context, notifyId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(title)
            setContentText(message)
            setStyle(NotificationCompat.BigTextStyle())
            setSmallIcon(R.drawable.ic_notification_badge)
            setColor(ContextCompat.getColor(context, R.color.iconTint))
            setAutoCancel(true)
            // Priority 0 is the default priority. On channel-based systems the channel's high
            // importance governs instead.
            setPriority(0)
            setContentIntent(pendingIntent)
        }.build()

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Without the POST_NOTIFICATIONS grant, the notification is silently dropped and nothing
        // is reported to the caller.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManagerCompat.notify(notifyId, builder)
        }
    }

    override fun cancelNotification(notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    companion object {
        /**
         * Every channel made here gets high importance. The name and description strings are
         * passed exactly as given.
         */
        fun createChannel(context: Context, channelId: String, channelName: String, channelDescription: String) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = channelDescription
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
