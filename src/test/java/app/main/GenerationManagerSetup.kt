/*
 * Wires a MusicGenerationManager on the caller's scope and Room database, with file storage,
 * network and date repositories built from real classes. Remote parts take their managers from
 * Koin. Cart, flags, playback marker and billing are objects with fixed answers. manager() takes
 * the library, a debug repository, a limits Database and a WorkManager factory. Its default limits
 * object counts voice-limit refreshes in voiceLimitRefreshes. musicFiles() and mediaFiles() build
 * new repositories on every call, while the network and dates are built once per setup and shared
 * by every manager it makes.
 */
package app.main

import analytics2.ErrorReporter
import analytics2.MainTrackerAnalytics
import androidx.work.WorkManager
import app.assets.AssetsLocalDataSource
import app.di5.WorkManagerHolder
import app.domain.DebugRepository
import app.download.MusicDownloader
import app.events.InappNotificationEventBus
import app.files.fileStorage
import app.flow.prefs.GenerationCountersPrefsSource
import app.flow.prefs.PlayerEventSource
import app.flow2.StyleRepository
import app.manager.AppStateDelegate
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.manager.VideoCreationService
import app.manager.VideoCreatorDelegate
import app.media2.AssetReader
import app.platform.ScopesProvider
import app.platform.ScopesProvider2
import app.remote.MusicRemoteRepository
import app.repository.GenerationCountersRepository
import app.repository.GenerationRepository
import app.repository.MediaFileRepository
import app.repository.MusicFileRepository
import app.repository.MusicRepositoryImpl
import app.repository.NetworkStateRepository
import app.repository.dateRepository
import app.repository.fixedDateState
import java.util.concurrent.atomic.AtomicInteger
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.serialization.json.Json
import org.bridera.beltara.models.DateState
import org.bridera.beltara.models.music.MusicItem
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.database.AppDatabase
import org.koin.java.KoinJavaComponent.get

/** The generation manager as the program builds it, on the server stand-in, Room and a scope of the test's (MusicGenerationManagerTest, MusicGenerationViewModelTest). */
class GenerationManagerSetup(val context: Application, val scope: CoroutineScope, val db: AppDatabase) {
    /**
     * All three scopes are the caller's scope, so cancelling that scope stops every coroutine the
     * manager launches.
     */
    val scopes = object : ScopesProvider {
        override fun getMainScope() = scope
        override fun getDefaultScope() = scope
        override fun getIoScope() = scope
    }
    /**
     * The music and media file repositories both get this one storage.
     */
    val files = fileStorage(context)
    /**
     * Incremented only by the default limits object in manager(), and readable from outside to see
     * how many voice-limit refreshes were asked for.
     */
    val voiceLimitRefreshes = AtomicInteger()

    /**
     * The PlayerEventSource object overrides nothing, so it runs on the interface's default
     * members.
     */
    fun musicFiles() = MusicFileRepository(MusicRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)), MusicDownloader(get(org.bridera.beltara.api.downloader.IFileDownloader::class.java)), files, object : PlayerEventSource {})

    /**
     * createVideo succeeds at once and returns the output path without writing anything there.
     */
    fun mediaFiles() = MediaFileRepository(files, MusicDownloader(get(org.bridera.beltara.api.downloader.IFileDownloader::class.java)), AssetsLocalDataSource(AssetReader(context)), VideoCreatorDelegate(object : VideoCreationService {
        override suspend fun createVideo(audioFilePath: String, albumArtPath: String, output: String) = Result.success(output)
    }))

    val noMock: DebugRepository = NoMockDebugRepository()

    /** The network and the day as the manager is handed them. */
    val network = NetworkStateRepository(
        AppStateDelegate(ForegroundApp()),
        NetworkStateDelegate(app.manager.AvailableNetwork()),
        ScopesProvider2(scopes),
    )
    /**
     * now() is read once at construction, so the date state stays on that day and time for the
     * whole life of the setup.
     */
    val dates = dateRepository(context, fixedDateState(DateState.AvailableDate(LocalDate.now(), LocalTime.now(), ZoneId.systemDefault())))

    /**
     * workManager is called when the holder is built, so the WorkManager is fetched only when
     * manager() runs.
     */
    fun manager(library: MusicRepositoryImpl, debug: DebugRepository = noMock, limits: Database = object : Database {
        override fun refreshVoiceLimits() { voiceLimitRefreshes.incrementAndGet() }
        // Billing-limit refreshes do nothing and are not counted.
        override fun refreshBillingLimits() = Unit
    }, workManager: () -> WorkManager) = MusicGenerationManager(
        scopes,
        WorkManagerHolder(workManager()),
        object : CartStore {
            // Moderation-failed notifications are dropped.
            override suspend fun showModerationFailedNotification(musicItem: MusicItem) = Unit
        },
        GenerationCountersHolder(GenerationCountersRepository(object : GenerationCountersPrefsSource {})),
        limits,
        object : FeatureFlagInteractor {
            // Every flag reads off and the cover is inactive, so the manager takes its flag-off
            // paths.
            override fun isEnabled(key: org.bridera.beltara.models.featureflag.FeatureFlagKeys) = false
            override fun isCoverActive() = false
        },
        GenerationRepository(app.remote.GenerationRepository(get(org.bridera.beltara.api.managers.IGenerationRemoteManager::class.java), app.media2.JsonHolder(get(Json::class.java)))),
        object : PlaybackMarker {
            // processCover does nothing.
            override fun processCover(requestId: String) = Unit
        },
        InappNotificationEventBus(),
        musicFiles(),
        object : BillingRepository {
            // Notification permission always reads as granted.
            override fun hasNotificationPermission() = true
        },
        StyleRepository(db.getStyleDao(), AssetReader(context), get(Json::class.java)),
        library,
        mediaFiles(),
        network,
        dates,
        debug,
        GenerationCountersRepository(object : GenerationCountersPrefsSource {}),
        ErrorReporter(MainTrackerAnalytics(emptyList(), emptyList())),
    )
}
