/*
 * Wires the library chain by hand over ServerTest's server, Room database and scope.
 * MusicRepositoryImpl stores tracks, a MusicLibraryCoordinator from libraryCoordinator reloads
 * them once the navigation state holds MusicLibraryScreen, and MusicLibraryManager saves a stored
 * track's audio and reports it. Each test first generates tracks on the server and then waits for
 * the reload to finish. Only then does it check the stored rows or the save path.
 * libraryCoordinator answers the coordinator's interactors with no pending events and every
 * feature flag off.
 */
package app.library

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.auth.FirebaseAuthWrapper
import app.di5.CoroutineScopesHolder
import app.events.AuthEventBusImpl
import app.files.fileStorage
import app.flow.prefs.ArtistDataSource
import app.flow.prefs.CoverConsentPreferences
import app.flow.prefs.GenerationCountersPrefsSource
import app.flow.prefs.UsernameFetcher
import app.library.ui.LibraryContentState
import app.library.ui.LibraryItemStatus
import app.library.ui.LibraryViewModel
import app.main.FeatureFlagRepositoryImpl
import app.main.GenerationCountersHolder
import app.main.MusicPlayerViewModel
import app.main.PlayerStatus
import app.main.ProfileFacade
import app.main.ResourcesInteractor
import app.main.StateHolderAlpha
import app.main.proofInteractor
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.NetworkStateDelegate
import app.navigation.ClosingNavigator
import app.platform.ScopesProvider2
import app.player.PlayerViewModel
import app.recording.DelegatingMusicPlayer
import app.recording.MusicPlayer
import app.recording.idleUntil
import app.recording.mockTrackIds
import app.recording.startPlayer
import app.remote.ProfileRemoteRepository
import app.repository.FeatureFlagStore
import app.repository.GenerationCountersRepository
import app.repository.NetworkStateRepository
import app.repository.ProfileRepositoryImpl
import app.repository.RemoteConfigRepository
import app.repository.dateRepository
import app.repository.fixedDateState
import app.state.MusicTracker
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.bridera.beltara.api.managers.IProfileRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.models.abtest.EmbOnboardingVariant
import org.bridera.beltara.models.resources.ResTextName
import app.auth.JsonParser
import app.emit.StateHandlerImpl
import app.flow.model.MusicLibraryScreen
import app.flow.prefs.OnboardingPrefs
import app.main.AppEvent
import app.main.FeatureFlagInteractor
import app.main.MandatoryEventsInteractor
import app.main.CreatingState
import app.main.MediaType
import app.main.MusicLibraryManager
import app.main.MusicShareHelper
import app.main.SuccessState
import analytics.AnalyticsEventBuilder
import analytics2.Analytics
import analytics2.AnalyticsProvider
import app.analytics.events.SettingsEvents
import app.assets.AssetsLocalDataSource
import app.di5.DispatchersImpl
import app.domain.MusicOpenSource
import app.domain.MusicOpenType
import app.download.MusicDownloader
import app.flow.prefs.PlayerEventSource
import app.manager.ForegroundApp
import app.manager.VideoCreationService
import app.manager.VideoCreatorDelegate
import app.media2.AssetReader
import app.repository.MediaFileRepository
import app.repository.MusicFileRepository
import app.repository.TracksRepository
import app.repository.TracksRepository2
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.bridera.beltara.api.downloader.IFileDownloader
import app.main.MusicLibraryCoordinator
import app.platform.ScopesProvider
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import app.repository.FirstLaunchMarker
import app.repository.MusicRepositoryImpl
import beltara.coroutines.MusicItemRepository
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.DateState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** Job 6: opening the library screen reloads the user's library (GET /api/v2/user-library) into Room, its rows through LibraryViewModel; job 10: saving a library track from its menu. */
@RunWith(RobolectricTestRunner::class)
class LibraryRefreshTest : ServerTest() {
    /**
     * Every scope role is served by ServerTest's single scope, so all coordinator and manager work
     * runs there.
     */
    private val scopes = object : ScopesProvider {
        override fun getMainScope() = scope
        override fun getDefaultScope() = scope
        override fun getIoScope() = scope
    }

    /**
     * One file storage per test instance, shared by the library and the file repositories.
     */
    private val files = fileStorage(context)

    /**
     * A new repository on each call, but every one reads db.getMusicItemDao(), so two calls see
     * the same rows.
     */
    private fun library(): MusicRepositoryImpl {
        val tracks = get<ITracksRemoteManager>(ITracksRemoteManager::class.java)
        return MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(tracks), TracksRemoteRepository(tracks), files)
    }

    /**
     * Generation runs on the server before any reload, and getOrThrow fails the test on error. The
     * ambient style passed here is what the saved event later reports as music_style.
     */
    private suspend fun generate() = app.remote.GenerationRepository(get(org.bridera.beltara.api.managers.IGenerationRemoteManager::class.java), app.media2.JsonHolder(get(Json::class.java)))
        .generate("a calm song about the sea", null, null, "ambient", null, null, null, false, false, true).getOrThrow()

    /** The library, reloaded as opening its screen reloads it. */
    private suspend fun refreshedLibrary(library: MusicRepositoryImpl): List<org.bridera.beltara.models.music.MusicItem> {
        // The coordinator is built first, and then MusicLibraryScreen is applied to rightState, as
        // opening the library does.
        val navigation = StateHandlerImpl()
        val coordinator = coordinator(library, navigation)
        navigation.applyUpdate(navigation.rightState, MusicLibraryScreen.INSTANCE)
        // Polls every 50 ms for up to 10 s until the stored list is non-empty and the
        // coordinator's busy flag is off. Checking only that the list is non-empty could return
        // while the reload is still running.
        return withTimeout(10_000) {
            var items = library.observeMusicItems(true).first()
            while (items.isEmpty() || coordinator.busy.value) {
                delay(50)
                items = library.observeMusicItems(true).first()
            }
            items
        }
    }

    /**
     * Each call builds a FirstLaunchMarker over a DataStore on the file named "library".
     */
    private fun coordinator(library: MusicRepositoryImpl, navigation: StateHandlerImpl) =
        libraryCoordinator(context, scopes, library, FirstLaunchMarker(OnboardingPrefs(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("library") })), navigation)

    @Test
    fun openingTheLibraryStoresTheServersTracks(): Unit = runBlocking {
        val library = library()
        val generated = generate()
        val stored = refreshedLibrary(library)

        // Compared as id sets, so order and other fields are ignored; the library must hold
        // exactly the generated ids.
        assertEquals(generated.map { it.requestId.value }.toSet(), stored.map { it.requestId.value }.toSet())
        // The stored track as the workers and screens get it from the library interactor.
        assertEquals(stored.first(), coordinator(library, StateHandlerImpl()).loadStatusByKey(stored.first().requestId))
    }

    @Test
    fun savingALibraryTracksAudioReportsSuccessAndLogsTheEvent(): Unit = runBlocking {
        val library = library()
        generate()
        // The first stored row is the track to save.
        val item = refreshedLibrary(library).first()
        val downloader = MusicDownloader(get(IFileDownloader::class.java))
        val musicFiles = MusicFileRepository(MusicRemoteRepository(get(ITracksRemoteManager::class.java)), downloader, files, object : PlayerEventSource {})
        // The track's files on the device, as the status sync stores them.
        library.updateUrlLocal(item.requestId, musicFiles.getTrackUrl(item.urlRemote!!.value).getOrThrow())
        // Both the audio and the preview are downloaded, and their local paths are stored on the
        // row before the save.
        library.updatePreviewUrlLocal(item.requestId, musicFiles.getPreviewImageUrl(item.previewUrlRemote!!.value).getOrThrow())
        // Video creation reports success with the output path without writing anything.
        val mediaFiles = MediaFileRepository(files, downloader, AssetsLocalDataSource(AssetReader(context)), VideoCreatorDelegate(object : VideoCreationService {
            override suspend fun createVideo(audioFilePath: String, albumArtPath: String, output: String) = Result.success(output)
        }))
        // Written from the scope's coroutines while the test thread reads it, so the list
        // tolerates concurrent access.
        val tracked = CopyOnWriteArrayList<AnalyticsEventBuilder>()
        // The same remote manager backs both track repositories given to the manager.
        val tracks = get<ITracksRemoteManager>(ITracksRemoteManager::class.java)
        val manager = MusicLibraryManager(
            scopes,
            MusicShareHelper(DispatchersImpl(), musicFiles, mediaFiles),
            library,
            TracksRepository2(TracksRemoteRepository(tracks)),
            TracksRepository(TracksRemoteRepository(tracks)),
            mediaFiles,
            SettingsEvents(object : Analytics {
                override fun getProviderType() = AnalyticsProvider.AMPLITUDE
                override fun track(event: AnalyticsEventBuilder) { tracked += event }
            }),
        )
        // Collects the manager's download states alongside the analytics list.
        val events = CopyOnWriteArrayList<CreatingState>()
        scope.launch { manager.downloadEventsFlow.collect { events += it } }
        // Gives the collector time to subscribe before any download state is sent.
        delay(100)

        // Saves audio from a library tile; the expected event below reports this as file_type
        // audio, placement library and source tile_more_menu.
        manager.startDownload(item.requestId.value, MediaType.AUDIO, MusicOpenSource.LIBRARY, MusicOpenType.FROM_TILE)

        // Waits up to 10 s until at least one state and one analytics event have arrived.
        withTimeout(10_000) { while (tracked.isEmpty() || events.isEmpty()) delay(50) }
        // Exactly one SuccessState for this id, with no other state in between.
        assertEquals(listOf(SuccessState(item.requestId)), events.toList())
        // single() fails unless exactly one event was tracked.
        val event = tracked.single()
        assertEquals("library_track_saved", event.name)
        assertEquals(mapOf("source" to "tile_more_menu", "placement" to "library", "file_type" to "audio", "description_type" to "empty", "lyrics_type" to "empty", "music_style" to "ambient", "mode" to "simple"), event.properties.toMap())
    }
}

/** The library coordinator as the app builds it over [library], flags off, the date service answering today. */
fun libraryCoordinator(context: android.content.Context, scopes: ScopesProvider, library: app.library.MusicLibraryRepository, marker: FirstLaunchMarker, navigation: StateHandlerImpl) = MusicLibraryCoordinator(
    scopes,
    object : MandatoryEventsInteractor {
        // An empty flow completes without emitting, so no pending mandatory event is ever
        // reported.
        override val pendingMediator = emptyFlow<Boolean>()
    },
    object : FeatureFlagInteractor {
        // Every feature flag is off, and the cover feature is inactive.
        override fun isEnabled(key: org.bridera.beltara.models.featureflag.FeatureFlagKeys) = false
        override fun isCoverActive() = false
    },
    object : JsonParser {
        // Sent events go into a shared flow without replay; emit hands each event to the
        // subscribers present at that moment, if there are any.
        override val flow = MutableSharedFlow<AppEvent>()
        override suspend fun send(event: AppEvent) = flow.emit(event)
    },
    library,
    dateRepository(context, fixedDateState(DateState.AvailableDate(LocalDate.now(), LocalTime.now(), ZoneId.systemDefault()))),
    ForegroundApp(),
    marker,
    navigation,
)
