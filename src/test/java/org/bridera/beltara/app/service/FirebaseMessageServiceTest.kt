/*
 * Tests the push-message service on the app started as in ProgramStartTest. The first test
 * generates a song and waits until the server reports its track COMPLETE while the local row is
 * still not downloaded. It then delivers a completion message, checks the posted notification and
 * its content intent, and waits for the row to reach DOWNLOAD_TRACKS_SUCCESSFULLY. The second test
 * hands the service a new token and reads the server's user records by reflection until that token
 * appears there.
 */
package org.bridera.beltara.app.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import app.recording.idleUntil
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import musicserver.MusicServer
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.IProfileRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.tracks.TrackResponse
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push messages from the program's start: a finished track's message syncs it and posts a notification; a new token reaches the profile (job 29). */
class FirebaseMessageServiceTest : ProgramStartTest() {
    /**
     * A getter, so each read builds and creates a fresh service through Robolectric; each test
     * reads it once.
     */
    private val service get() = Robolectric.buildService(FirebaseMessageService::class.java).create().get()

    @Test
    fun finishedTrackMessageSyncsTheTrackAndPostsANotification() {
        val context = RuntimeEnvironment.getApplication()
        // The value generateSong returns is used as the library repository that holds the
        // generated song's row.
        val library = generateSong("a calm song about the sea")
        // first() on the flow takes one emission, and first() on the list takes the head row of
        // that emission.
        val stored = runBlocking { library.observeMusicItems(false).first() }.first()
        // The server finishes the track; nothing on the device syncs it by itself.
        idleUntil {
            // Each poll asks the server about this one request id; single() throws unless exactly
            // one track comes back.
            val tracks = runBlocking { getKoin().get<IGenerationRemoteManager>().tracks(listOf(stored.requestId.value), false) }
            (tracks as RemoteResult.Success).data.single().status == TrackResponse.Status.COMPLETE
        }
        // Precondition: the row must not already be downloaded, or the final wait would pass
        // without the message having any effect.
        assertTrue(runBlocking { library.getMusicItem(stored.requestId) }!!.status != MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY)

        // The permission is granted before delivery so that the service is allowed to post its
        // notification.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The message is built from a raw Bundle: "type" is a data field, and the gcm.n.title and
        // gcm.n.body keys become the notification's title and body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "track_generation_completed")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Your song is ready")
            putString("gcm.n.body", "Sea")
        }))

        // The notification opens MainActivity with its type, which MainActivity routes to the library.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(9002)
        assertEquals("Your song is ready", posted.extras.getString(Notification.EXTRA_TITLE))
        // The raw type "track_generation_completed" must come out as the parsed NotificationType
        // MUSIC_GENERATION_COMPLETED in the saved intent's extras.
        assertEquals(NotificationType.MUSIC_GENERATION_COMPLETED, shadowOf(posted.contentIntent).savedIntent.extras!!.getParcelable("KEY_NOTIFICATION_TYPE", NotificationType::class.java))
        // Only after the message does the row become downloaded, which shows that the message
        // triggered the sync.
        idleUntil { runBlocking { library.getMusicItem(stored.requestId) }!!.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY }
    }

    @Test
    fun newTokenIsSentAsTheProfilesFcmToken() {
        // onNewToken is called directly, with no message involved.
        service.onNewToken("token-1")
        // fcmTokens drops users with a null token, so equality with a one-element list means no
        // other profile holds a token.
        idleUntil { server.fcmTokens() == listOf("token-1") }
    }

    /** The push tokens the server stand-in holds in its users' profiles. */
    private fun MusicServer.fcmTokens() = (MusicServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(this) as Map<*, *>).values
        .mapNotNull { user -> user!!.javaClass.getDeclaredField("fcmToken").apply { isAccessible = true }.get(user) }
}
