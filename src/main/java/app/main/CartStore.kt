package app.main

import org.bridera.beltara.models.music.MusicItem

/** The notifications the generation manager is handed (its notificationInteractor). */
interface CartStore {
    /** Tells the user that the track was refused by moderation. */
    suspend fun showModerationFailedNotification(musicItem: MusicItem)
}
