package app.pelririx

import app.banner2.unused
import analytics2.MainTrackerAnalytics
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.createGraph
import app.analytics.events.PlayModeEvents
import app.data.AuthTokenHolder
import app.di5.DispatchersImpl
import app.coroutine.flow.LanguageRepository
import app.di5.AndroidContextProvider
import app.remote.RemoteConfigManager
import app.repository.AppConfigRepository
import app.repository.LangRepository
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.serialization.json.Json
import resources.delegates.StringRepositoryDelegate
import app.flow.prefs.LanguageRepository as LangPrefs
import app.domain.TestBilling
import app.events.AuthEventBusImpl
import app.flow.network.NetworkAvailabilityChecker
import app.flow.prefs.ConsentPreferences
import app.flow.prefs.PremiumStateFetcher
import app.flow.prefs.TokensRepository
import app.main.ControllerMusicState
import app.main.EventHub
import app.main.FeatureFlagInteractor
import app.main.GenerationManagerSetup
import app.main.LyricsGeneratorStore
import app.main.PlayerStatus
import app.main.PremiumStatusChecker
import app.main.ScreenStateListener
import app.main.SessionLimitsManager
import app.main.StateHolderBeta
import app.main.StyleContainer
import app.main.StyleItem
import app.main.StylesInteractor
import app.main.ViewEventSink
import app.main.VoiceMusicGenerationInteractor
import app.navigation.ActivityProvider
import app.navigation.GarmeLixRoute
import app.navigation.Navigator
import app.navigation.ScopesListener
import app.platform.ScopesProvider2
import app.player.PlayerViewModel
import app.recording.idleUntil
import app.remote.AuthRepositoryImpl
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import app.repository.AuthRepository
import app.repository.DebugPrefsDelegate
import app.repository.MusicRepositoryImpl
import app.repository.PremiumManagerImpl
import app.repository.TokenStateRepository
import beltara.coroutines.MusicItemRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import musicserver.MusicServer
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.api.startApiKoin
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.styles.StyleId
import org.bridera.beltara.models.styles.StyleUrl
import org.bridera.beltara.models.voice.VoiceItemBrief
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Job 1 from the generation screen: the limits banner when the server has no tokens left (the generation itself: CreationFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class MusicGenerationViewModelTest : ServerTest(stepMillis = 400) {
    private val setup by lazy { GenerationManagerSetup(context, scope, db) }
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("generation") }
    private val tokens = TokenStateRepository(TokensRepository(dataStore))
    private val flags = object : FeatureFlagInteractor {
        override fun isEnabled(key: FeatureFlagKeys) = false
        override fun isCoverActive() = false
    }

    /** A screen host in the foreground: the navigator navigates only while its top entry is resumed. */
    private val navController = NavHostController(context).apply {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        setLifecycleOwner(owner)
        navigatorProvider.addNavigator(Screens())
        graph = createGraph("MAIN") {
            destination(NavDestinationBuilder(navigatorProvider.getNavigator<Screens>("screen"), "MAIN"))
            destination(NavDestinationBuilder(navigatorProvider.getNavigator<Screens>("screen"), GarmeLixRoute.instance.path))
        }
    }

    @androidx.navigation.Navigator.Name("screen")
    private class Screens : androidx.navigation.Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun library() = MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(koin()), TracksRemoteRepository(koin()), setup.files)

    /** The view model as FeatureDefinitions case 19 builds it, its tokens synced from the server. */
    private fun viewModel(library: MusicRepositoryImpl): MusicGenerationViewModel {
        val limits = SessionLimitsManager(setup.scopes, flags, AuthEventBusImpl(), tokens, unused(), unused(), unused(), TestBilling(),
            AuthRepository(AuthTokenHolder(koin()), AuthRepositoryImpl(koin())), setup.network, setup.dates)
        val premium = PremiumStatusChecker(DispatchersImpl(), PremiumManagerImpl(ScopesProvider2(setup.scopes), setup.network, tokens,
            limits.billingRepository, DebugPrefsDelegate(ConsentPreferences(dataStore)), PremiumStateFetcher(dataStore)))
        val player = PlayerViewModel(object : ViewEventSink {
            override val uiState = MutableStateFlow(ControllerMusicState(null, PlayerStatus.STOPPED, null, null))
            override val events = MutableSharedFlow<Any?>()
            override fun onItemClicked(placement: app.main.Placement, item: app.main.PlayerMusicItem) = Unit
            override fun tileJobFlow() = emptyFlow<app.main.TileJob>()
        }, flags, object : ScreenStateListener {})
        val navigator = Navigator(object : ScopesListener { override fun getIoScope() = scope },
            object : ActivityProvider { override fun getActivity() = null }).also { it.navController = navController }
        val styles = object : StylesInteractor {
            override val styles = flowOf(StyleContainer(listOf(StyleItem(StyleId("ambient"), StyleUrl(""), "Ambient")), StyleId("ambient")))
        }
        val voices = object : VoiceMusicGenerationInteractor {
            override val selectedVoiceBriefFlow = MutableStateFlow(VoiceItemBrief.Undefined)
        }
        // The random lyrics' store, as LyricsGeneratorStoreTest builds it (its own job is job 2).
        FirebaseApp.getApps(context).forEach { it.delete() }; FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        val strings = StringResourcesDelegate(StringResources(AndroidContextProvider().apply { this.context = this@MusicGenerationViewModelTest.context }))
        val lyrics = LyricsGeneratorStore(setup.scopes, app.repository.RandomLyricsRepository(app.manager.NetworkStateDelegate(app.manager.AvailableNetwork()), app.resources.ResourcesLocalDataSource(strings), unused()), AppConfigRepository(RemoteConfigManager(Json), setup.network, ScopesProvider2(setup.scopes)),
            LangRepository(LanguageRepository(LangPrefs(dataStore), StringRepositoryDelegate(strings))))
        val viewModel = MusicGenerationViewModel(player, navigator, lyrics, styles,
            setup.manager(library, limits = limits) { androidx.work.impl.WorkManagerImpl(context, androidx.work.Configuration.Builder().build()) },
            voices, limits, premium, StateHolderBeta(), EventHub(DispatchersImpl()), NetworkAvailabilityChecker(setup.network),
            PlayModeEvents(MainTrackerAnalytics(emptyList(), emptyList())))
        limits.refreshVoiceLimits()
        idleUntil(10_000) { viewModel.tokensCount.value > 0 && NetworkAvailabilityChecker(setup.network).isNetworkAvailable() }
        return viewModel
    }

    @Test
    fun serverWithNoTokensLeftOpensTheLimitsBannerForAnUnpaidUser() {
        // The balance shown is the one synced before; the server the request goes to has no tokens left.
        val viewModel = viewModel(library())
        stopKoin()
        MusicServer(tokensPerUser = 0).start().use { noTokens ->
            startApiKoin(noTokens.url)
            val generation = setup.manager(library()) { androidx.work.impl.WorkManagerImpl(context, androidx.work.Configuration.Builder().build()) }
            val refused = MusicGenerationViewModel(viewModel.playerViewModel, viewModel.navigator, viewModel.randomInteractor, viewModel.stylesInteractor,
                generation, viewModel.voiceInteractor, viewModel.tokensInteractor, viewModel.premiumInteractor, viewModel.bottomSheetActionInteractor,
                viewModel.errorsBottomSheetInteractor, viewModel.networkAvailable, viewModel.eventsTracker)
            idleUntil { refused.tokensCount.value > 0 }

            refused.onInputChanged("a calm song about the sea")
            refused.onBtnGenerateClicked()

            idleUntil { navController.currentDestination!!.route == GarmeLixRoute.instance.path }
            assertEquals(BannerPlacement.LIMITS.snEventName, navController.currentBackStackEntry!!.arguments!!.getString("SN_EVENT_NAME"))
        }
    }
}
