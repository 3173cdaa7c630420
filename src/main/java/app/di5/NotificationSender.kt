package app.di5

import org.bridera.beltara.models.notification.NotificationType

/** Posts a notification on one of the app's channels and takes one away by its id; NotificationHelper is it. */
interface NotificationSender {
    fun showNotification(notificationType: NotificationType, channelId: String, notificationId: Int, title: String, message: String)

    fun cancelNotification(notificationId: Int)
}
