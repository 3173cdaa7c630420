package app.library

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.auth.JsonParser
import app.data.DateFormats
import app.data.DateLocalSource
import app.emit.StateHandlerImpl
import app.flow.model.MusicLibraryScreen
import app.flow.prefs.OnboardingPrefs
import app.main.AppEvent
import app.main.FeatureFlagInteractor
import app.main.MandatoryEventsInteractor
import app.main.MusicLibraryCoordinator
import app.manager.AppStateSource
import app.manager.DateDelegate
import app.manager.DateStateSource
import app.platform.ScopesProvider
import app.remote.DateRemoteRepository
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import app.repository.DateRepository
import app.repository.FirstLaunchMarker
import app.repository.MusicRepositoryImpl
import beltara.coroutines.MusicItemRepository
import com.google.firebase.auth.FirebaseAuth
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import musicserver.MusicServer
import org.bridera.beltara.api.managers.IDateRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.startApiKoin
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.DateState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 6: opening the library screen reloads the user's library (GET /api/v2/user-library) into Room. */
@RunWith(RobolectricTestRunner::class)
class LibraryRefreshTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MusicServer()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val scopes = object : ScopesProvider {
        override fun getMainScope() = scope
        override fun getDefaultScope() = scope
        override fun getIoScope() = scope
    }

    private val files = app.files.FileStorage(
        context,
        app.media2.BannerRenderer(
            resources.delegates.DrawableRepositoryDelegate(app.resources.delegate.DrawableResourcesDelegate(app.resources.DrawableResources(app.di5.AndroidContextProvider().apply { context = this@LibraryRefreshTest.context }))),
            resources.delegates.DimenRepositoryDelegate(object : resources.delegates.DimenProvider {
                override fun getDimension(name: org.bridera.beltara.models.resources.ResDimenName) = 0f
            }),
        ),
        app.media2.AudioTaggerHolder(object : app.tagger.DataSource {}),
    )

    @Before
    fun setUp() {
        startApiKoin(server.start().url)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        db.close()
        scope.cancel()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun openingTheLibraryStoresTheServersTracks() = runBlocking {
        val tracks = get<ITracksRemoteManager>(ITracksRemoteManager::class.java)
        val library = MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(tracks), TracksRemoteRepository(tracks), files)
        val generated = app.remote.GenerationRepository(get(org.bridera.beltara.api.managers.IGenerationRemoteManager::class.java), app.media2.JsonHolder(get(Json::class.java)))
            .generate("a calm song about the sea", null, null, "ambient", null, null, null, false, false, true).getOrThrow()
        val navigation = StateHandlerImpl()
        val coordinator = MusicLibraryCoordinator(
            scopes,
            object : MandatoryEventsInteractor {
                override val pendingMediator = emptyFlow<Boolean>()
            },
            object : FeatureFlagInteractor {
                override fun isEnabled(key: org.bridera.beltara.models.featureflag.FeatureFlagKeys) = false
                override fun isCoverActive() = false
            },
            object : JsonParser {
                override val flow = MutableSharedFlow<AppEvent>()
                override suspend fun send(event: AppEvent) = flow.emit(event)
            },
            library,
            DateRepository(object : DateLocalSource {}, DateRemoteRepository(get(IDateRemoteManager::class.java)), DateFormats(context), DateDelegate(object : DateStateSource {
                override val dateStateFlow = MutableStateFlow<DateState>(DateState.AvailableDate(LocalDate.now(), LocalTime.now(), ZoneId.systemDefault()))
                override fun start() = Unit
                override fun stop() = Unit
            })),
            object : AppStateSource {
                override fun getState() = MutableStateFlow(AppState.FOREGROUND)
            },
            FirstLaunchMarker(OnboardingPrefs(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("library") })),
            navigation,
        )

        navigation.applyUpdate(navigation.rightState, MusicLibraryScreen.INSTANCE)
        val stored = withTimeout(10_000) {
            var items = library.observeMusicItems(true).first()
            while (items.isEmpty()) {
                delay(50)
                items = library.observeMusicItems(true).first()
            }
            items
        }

        assertEquals(generated.map { it.requestId.value }.toSet(), stored.map { it.requestId.value }.toSet())
        val item = coordinator.loadStatusByKey(stored.first().requestId)!!
        // The reload ends (the moderation check included) and the coordinator is no longer busy.
        withTimeout(10_000) { coordinator.busy.first { !it } }
        Unit
    }
}
