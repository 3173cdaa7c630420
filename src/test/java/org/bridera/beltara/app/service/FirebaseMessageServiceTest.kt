package org.bridera.beltara.app.service

import analytics2.ErrorReporter
import analytics2.MainTrackerAnalytics
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.room.Room
import androidx.work.Configuration
import app.assets.AssetsLocalDataSource
import app.audio.FcmTokenFetcher
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.di5.NotificationHelper
import app.di5.NotificationSender
import app.di5.WorkManagerHolder
import app.download.MusicDownloader
import app.events.InappNotificationEventBus
import app.files.FileStorage
import app.files.fileStorage
import app.flow.prefs.GenerationCountersPrefsSource
import app.flow.prefs.PlayerEventSource
import app.flow2.StyleRepository
import app.main.BillingRepository
import app.main.CartStore
import app.main.Database
import app.main.FcmRegistrar
import app.main.FeatureFlagInteractor
import app.main.GenerationCountersHolder
import app.main.MusicGenerationInteractor
import app.main.MusicGenerationManager
import app.main.PlaybackMarker
import app.manager.AppStateDelegate
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.manager.NetworkStateSource
import app.manager.VideoCreationService
import app.manager.VideoCreatorDelegate
import app.media2.AssetReader
import app.platform.ScopesProvider2
import app.remote.MusicRemoteRepository
import app.remote.ProfileRemoteRepository2
import app.remote.TracksRemoteRepository
import app.repository.GenerationCountersRepository
import app.repository.GenerationRepository
import app.repository.MediaFileRepository
import app.repository.MusicFileRepository
import app.repository.MusicRepositoryImpl
import app.repository.NetworkStateRepository
import app.repository.ProfileRepository
import app.repository.dateRepository
import beltara.coroutines.MusicItemRepository
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import musicserver.MusicServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.IProfileRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.startApiKoin
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.notification.NotificationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 29 and the push messages: a finished track's message syncs it from the server and posts a notification; a new token is sent as the profile's fcm_token. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessageServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val appScopes = CoroutineScopesHolder(DispatchersImpl())

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun newTokenIsUploadedToTheProfile() {
        val server = MockWebServer().apply { start() }
        try {
            startApiKoin(server.url("/").toString())
            loadKoinModules(module {
                single { FcmRegistrar(FcmTokenFetcher(), appScopes, ProfileRepository(ProfileRemoteRepository2(get<IProfileRemoteManager>()))) }
            })
            server.enqueue(MockResponse().setBody("""{"data":{"user_name":"ann","cover_consent_agreed":false}}"""))

            Robolectric.setupService(FirebaseMessageService::class.java).onNewToken("token-1")

            val request = server.takeRequest(10, TimeUnit.SECONDS)!!
            assertEquals("PUT /api/auth/users/me", "${request.method} ${request.path}")
            assertEquals("token-1", Json.parseToJsonElement(request.body.readUtf8()).jsonObject["fcm_token"]!!.jsonPrimitive.content)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun finishedTrackMessageSyncsTheTrackAndPostsANotification() = runBlocking {
        val server = MusicServer(stepMillis = 600).start()
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        try {
            startApiKoin(server.url)
            val files = fileStorage(context)
            val tracks = get<ITracksRemoteManager>(ITracksRemoteManager::class.java)
            val library = MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(tracks), TracksRemoteRepository(tracks), files)
            val generation = manager(library, files, db)
            shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            loadKoinModules(module {
                single<MusicGenerationInteractor> { generation }
                single<NotificationSender> { NotificationHelper(context) }
            })
            // A track requested on the server and stored by the library refresh, not yet finished.
            get<IGenerationRemoteManager>(IGenerationRemoteManager::class.java).generate(GenerationRequest("a calm song", "Sea", null, null, null, null, null, false, false), isMock = false)
            val stored = withTimeout(10_000) {
                var page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items
                while (page.isEmpty()) {
                    delay(50)
                    page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items
                }
                page
            }
            library.deleteStaleItems(stored)
            val requestId = stored.first().requestId
            // The sync the stored track starts finds it unfinished; nothing syncs it again by itself.
            delay(2_500)
            assertTrue(library.getMusicItem(requestId)!!.status != MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY)

            val message = RemoteMessage(Bundle().apply {
                putString("type", "track_generation_completed")
                putString("gcm.n.e", "1")
                putString("gcm.n.title", "Your song is ready")
                putString("gcm.n.body", "Sea")
            })
            Robolectric.setupService(FirebaseMessageService::class.java).onMessageReceived(message)

            // The notification opens MainActivity with its type, which MainActivity routes to the library.
            val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(9002)
            assertEquals("Your song is ready", posted.extras.getString(Notification.EXTRA_TITLE))
            val opens = shadowOf(posted.contentIntent).savedIntent
            assertEquals("org.bridera.beltara.app.view.activity.main.MainActivity", opens.component!!.className)
            assertEquals(NotificationType.MUSIC_GENERATION_COMPLETED, opens.extras!!.getParcelable("KEY_NOTIFICATION_TYPE", NotificationType::class.java))
            val done = withTimeout(10_000) {
                var item = library.getMusicItem(requestId)!!
                while (item.status != MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY) {
                    delay(50)
                    item = library.getMusicItem(requestId)!!
                }
                item
            }
            assertTrue(java.io.File(done.urlLocal!!.value).length() > 0)
        } finally {
            server.close()
            db.close()
        }
    }

    private fun manager(library: MusicRepositoryImpl, files: FileStorage, db: AppDatabase): MusicGenerationManager {
        val downloader = MusicDownloader(get(org.bridera.beltara.api.downloader.IFileDownloader::class.java))
        return MusicGenerationManager(
            appScopes,
            // A WorkManager of its own, not the process-wide one another test initializes.
            WorkManagerHolder(androidx.work.impl.WorkManagerImpl(context, Configuration.Builder().build())),
            object : CartStore {
                override suspend fun showModerationFailedNotification(musicItem: MusicItem) = Unit
            },
            GenerationCountersHolder(GenerationCountersRepository(object : GenerationCountersPrefsSource {})),
            object : Database {
                override fun refreshVoiceLimits() = Unit
                override fun refreshBillingLimits() = Unit
            },
            object : FeatureFlagInteractor {
                override fun isEnabled(key: org.bridera.beltara.models.featureflag.FeatureFlagKeys) = false
                override fun isCoverActive() = false
            },
            GenerationRepository(app.remote.GenerationRepository(get(IGenerationRemoteManager::class.java), app.media2.JsonHolder(get(Json::class.java)))),
            object : PlaybackMarker {
                override fun processCover(requestId: String) = Unit
            },
            InappNotificationEventBus(),
            MusicFileRepository(MusicRemoteRepository(get(ITracksRemoteManager::class.java)), downloader, files, object : PlayerEventSource {}),
            object : BillingRepository {
                override fun hasNotificationPermission() = true
            },
            StyleRepository(db.getStyleDao(), AssetReader(context), get(Json::class.java)),
            library,
            MediaFileRepository(files, downloader, AssetsLocalDataSource(AssetReader(context)), VideoCreatorDelegate(object : VideoCreationService {
                override suspend fun createVideo(audioFilePath: String, albumArtPath: String, output: String) = Result.success(output)
            })),
            NetworkStateRepository(
                AppStateDelegate(ForegroundApp()),
                NetworkStateDelegate(object : NetworkStateSource {
                    override val networkStates = MutableSharedFlow<Unit>()
                    override val currentState = NetworkState.AVAILABLE
                    override fun registerCallback() = Unit
                    override fun unregisterCallback() = Unit
                }),
                ScopesProvider2(appScopes),
            ),
            dateRepository(context),
            app.main.NoMockDebugRepository(),
            GenerationCountersRepository(object : GenerationCountersPrefsSource {}),
            ErrorReporter(MainTrackerAnalytics(emptyList(), emptyList())),
        )
    }
}
