package tutorial

import analytics.AnalyticsEventBuilder
import analytics.TrackerTutorial
import analytics2.Analytics
import analytics2.AnalyticsProvider
import android.Manifest
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di5.AndroidContextProvider
import app.di5.DispatchersImpl
import app.emit.StateHandlerImpl
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.OnboardingPrefs
import app.library.libraryCoordinator
import app.main.PermissionInteractor
import app.main.PlayerStatus
import app.main.ResourceTextProvider
import app.recording.PlayerServerTest
import app.recording.musicPlayerViewModel
import app.main.proofInteractor
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.main.tutorialStartup
import app.navigation.Navigator
import app.platform.ScopesProvider2
import app.player.PlayerViewModel
import app.recording.idleUntil
import app.recording.startPlayer
import app.repository.FirstLaunchMarker
import app.repository.MediaFileRepository
import app.repository.NetworkStateRepository
import app.resources.ResourcesLocalDataSource
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import app.tutorial.MarkOnboardTutorialAsCompleted
import app.tutorial2.FirstLaunchDependencies
import app.main.StateHolderGamma
import app.di5.NotificationHelper
import app.main.MusicNotificationSender
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.models.music.MusicItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 25: the creation tutorial's three choices fetch the bundled song, ask for notifications, then play it. */
@RunWith(RobolectricTestRunner::class)
class TutorialCreationTest : PlayerServerTest() {
    private data class Tutorial(val viewModel: TutorialViewModel, val player: app.main.MusicPlayerViewModel, val onboarding: OnboardingPrefs, val tracked: List<AnalyticsEventBuilder>)

    private fun tutorial(name: String): Tutorial {
        startPlayer(context)
        val startup = tutorialStartup(context, scope, db)
        idleUntil(5_000) { startup.installState.value.isSuccess }
        val library = startup.musicLibraryRepository
        val files = (startup.filesRepository as MediaFileRepository).filesLocalDataSource
        val player = musicPlayerViewModel(scopes, library, files)
        scope.launch { player.uiState.collect { } }
        val onboarding = OnboardingPrefs(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("${name}_creation") })
        val marker = FirstLaunchMarker(onboarding)
        val tracked = CopyOnWriteArrayList<AnalyticsEventBuilder>()
        val appState = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(AvailableNetwork()), ScopesProvider2(scopes))
        val flagsOn = object : app.main.FeatureFlagInteractor {
            override fun isEnabled(key: org.bridera.beltara.models.featureflag.FeatureFlagKeys) = true
            override fun isCoverActive() = true
        }
        val proofs = proofInteractor(scopes, db, files, PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("${name}_proofs") }, flagsOn, app.events.AuthEventBusImpl(), appState, startup.dateRepository)
        val texts = app.repository.ResourceTextProvider(ResourcesLocalDataSource(StringResourcesDelegate(StringResources(AndroidContextProvider().apply { this.context = this@TutorialCreationTest.context }))))
        val viewModel = TutorialViewModel(
            DispatchersImpl(),
            PlayerViewModel(player, player.featureFlagInteractor, proofs),
            Navigator(object : app.navigation.ScopesListener { override fun getIoScope() = scope }, object : app.navigation.ActivityProvider { override fun getActivity() = null }),
            startup,
            libraryCoordinator(context, scopes, library, marker, StateHandlerImpl()),
            player,
            ResourceTextProvider(texts),
            StateHolderGamma(),
            MusicNotificationSender(NotificationHelper(context), texts),
            PermissionInteractor(context),
            FirstLaunchDependencies(DispatchersImpl(), marker),
            MarkOnboardTutorialAsCompleted(onboarding),
            TrackerTutorial(object : Analytics {
                override fun getProviderType() = AnalyticsProvider.AMPLITUDE
                override fun track(event: AnalyticsEventBuilder) { tracked += event }
            }),
        )
        return Tutorial(viewModel, player, onboarding, tracked)
    }

    /** Male, K-Pop, My Love, with continue after each, as the screen binds them; the bundled song is fetched. */
    private fun chooseAndFetch(viewModel: TutorialViewModel): MusicItem {
        viewModel.onItemStep1VocalClicked(0)
        viewModel.onBtnContinueClicked()
        viewModel.onItemStep2GenreClicked(0)
        viewModel.onBtnContinueClicked()
        viewModel.onItemStep3ThemeClicked(0)
        viewModel.onBtnContinueClicked()
        assertEquals(TutorialSongCreation, viewModel.tutorialState.value)
        // The bundled song is fetched, then the app's notification prompt shows.
        idleUntil(10_000) { viewModel.notificationDialogState.value }
        return viewModel.tutorialMusicItem!!
    }

    @Test
    fun choicesFetchTheSongAskForNotificationsThenPlayIt() {
        val (viewModel, player, onboarding, tracked) = tutorial("tutorial")
        // Continue without a choice stays on the vocal step.
        viewModel.onBtnContinueClicked()
        assertEquals(TutorialStep1Vocal(viewModel.options.value.vocals), viewModel.tutorialState.value)
        assertEquals(0, viewModel.titleProgress.value)

        val song = chooseAndFetch(viewModel)
        assertEquals(listOf("male", "kpop", "my_love"), tracked.map { it.properties["value"] })
        assertEquals(NotificationPermissionRequest(Manifest.permission.POST_NOTIFICATIONS), viewModel.permissionRequest.value)
        assertEquals("tutorial_male_k-pop_my_love", song.requestId.value)

        viewModel.onBtnAllowNotificationClicked()
        assertEquals(true, viewModel.notificationPermissionRequest.value)
        viewModel.onNotificationPermissionDenied()

        // A denial goes on too: the song plays in the player and the tutorial is finished and stored as completed.
        idleUntil(15_000) { player.uiState.value.let { it.currentEpisode?.requestId == song.requestId && it.playerState == PlayerStatus.PLAYING } }
        idleUntil(5_000) { viewModel.tutorialEvent.value == TutorialFinished }
        assertEquals(CompletedScreen, viewModel.screen.value)
        assertEquals(true, runBlocking { CoroutineInvoker.readValue(onboarding.dataStore, OnboardingPrefs.eighthFlagKey) })
    }

    @Test
    fun backStopsTheSongAndDeletesIt() {
        val (viewModel, player) = tutorial("tutorial_back")
        val song = chooseAndFetch(viewModel)
        idleUntil(5_000) { runBlocking { db.getMusicItemDao().getMusicItemByRequestId(song.requestId.value) } != null }
        player.selectedItemId = song.requestId.value

        viewModel.onBackClicked()
        idleUntil(5_000) { runBlocking { db.getMusicItemDao().getMusicItemByRequestId(song.requestId.value) } == null }
        assertEquals(null, player.selectedItemId)
    }
}
