package app.main

import app.di5.NotificationSender
import app.platform.HealthMonitor
import app.repository.ResourceTextProvider
import domain.NotificationInteractor
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.notification.NotificationType
import org.bridera.beltara.models.resources.ResTextName

/**
 * The notifications of the app's tracks, as the generation manager and the creation tutorial are handed them
 * (app.di4.DefinitionDispatcher case 25 builds it over the notification poster and the texts): a track refused by
 * moderation is told on the generation channel under an id of its request, and cancel takes a track's notification
 * away again.
 */
class MusicNotificationSender(
    private val notificationPoster: HealthMonitor,
    private val resourceTextProvider: ResourceTextProvider,
) : CartStore, NotificationInteractor {

    override suspend fun showModerationFailedNotification(musicItem: MusicItem) {
        (notificationPoster as NotificationSender).showNotification(
            NotificationType.MUSIC_GENERATION_MODERATION_FAILED,
            "GENERATION_CHANNEL_ID",
            notificationId(musicItem),
            resourceTextProvider.getText(ResTextName.NOTIFICATION_TRACK_MODERATION_FAILED_TITLE),
            resourceTextProvider.getText(ResTextName.NOTIFICATION_TRACK_MODERATION_FAILED_DESC),
        )
    }

    override fun cancel(item: MusicItem) {
        (notificationPoster as NotificationSender).cancelNotification(notificationId(item))
    }

    private fun notificationId(item: MusicItem): Int = item.requestId.value.hashCode()
}
