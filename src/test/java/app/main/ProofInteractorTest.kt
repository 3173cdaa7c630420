package app.main

import analytics2.MainTrackerAnalytics
import app.analytics.events.ReviewEvents
import app.billing2.ProductCollector
import app.billing2.ProductListener
import app.billing2.ProductSink
import app.di5.AndroidContextProvider
import app.feature.Certificate
import app.feature.PreviewState
import app.feature.ProofCreationScreen
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.files.fileStorage
import app.repository.dateRepository
import app.uikit.theme.AppTheme
import org.robolectric.Robolectric
import app.feature.ProofViewModel
import app.feature.UiStateLoading
import app.feedback.AlternateEffect
import app.flow.network.DeviceInfoDependencies
import app.flow.network.NetworkAvailabilityChecker
import app.navigation.ActivityProvider
import app.navigation.MusicItemSource
import app.navigation.Navigator
import app.navigation.ScopesListener
import app.provider.ClockProvider
import app.resources.ResourcesLocalDataSource
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import app.state.MediaStore2
import org.bridera.beltara.models.music.MusicRequestId
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.database.dao.ProofItemDao
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.events.AuthEventBusImpl
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.platform.ScopesProvider2
import app.proof.ProofLocalDataSource
import app.repository.NetworkStateRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.proof.ProofItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 14 through the proof screen, its view model and ProofInteractor against the server stand-in: a proof created for a track, sent, watched until ready, its PDF downloaded. */
@RunWith(RobolectricTestRunner::class)
class ProofInteractorTest : ServerTest(stepMillis = 100) {
    private val scopes = CoroutineScopesHolder(DispatchersImpl())
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("proofs") }
    private val files = fileStorage(context)

    /** Waits while [condition] holds, running what the interactor posted to the main thread. */
    private suspend fun waitWhile(condition: suspend () -> Boolean) = withTimeout(15_000) {
        while (condition()) {
            // The main looper's clock moves only when told: the watcher's delays run on it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            delay(50)
        }
    }

    /** The first node of the screen's (merged) semantics tree that [match]es. */
    private fun node(activity: ComponentActivity, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        return app.recording.semanticsNodes(activity.window.decorView).firstOrNull(match)
    }

    @Test
    fun proofIsRequestedWatchedAndItsPdfStoredAndTheAuthBusClearsAndReloadsIt() = runBlocking {
        val request = GenerationRequest("song", null, "rock", null, null, null, null, false, false)
        val trackId = (koin<IGenerationRemoteManager>().generate(request, isMock = true) as RemoteResult.Success).data.first().id
        val network = AvailableNetwork()
        val appState = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(network), ScopesProvider2(scopes))
        val dates = dateRepository(context)
        val local = ProofLocalDataSource(db.getProofItemDao() as ProofItemDao)
        val bus = AuthEventBusImpl()
        val flags = object : FeatureFlagInteractor {
            override fun isEnabled(key: org.bridera.beltara.models.featureflag.FeatureFlagKeys) = true
            override fun isCoverActive() = true
        }
        val interactor = proofInteractor(scopes, db, files, dataStore, flags, bus, appState, dates)
        val limits = interactor.tokensInteractor as SessionLimitsManager

        // The first load of the server's (empty) proof pages ends by restarting the watcher.
        val firstWatcher = interactor.watcherJob
        waitWhile { interactor.watcherJob === firstWatcher }
        limits.refreshProofLimits()
        val strings = StringResourcesDelegate(StringResources(AndroidContextProvider().apply { this.context = this@ProofInteractorTest.context }))
        val screen = ProofViewModel(MusicItemSource.PLAYER.name, trackId,
            Navigator(object : ScopesListener { override fun getIoScope() = scopes.getIoScope() }, object : ActivityProvider { override fun getActivity() = null }),
            DispatchersImpl(), interactor, object : ArtistRepository { override suspend fun loadStatusByKey(requestId: MusicRequestId) = null },
            ResourceTextProvider(app.repository.ResourceTextProvider(ResourcesLocalDataSource(strings))), object : SettingsSource {},
            SharedTextEmitter(scopes), EventHub(DispatchersImpl()), object : MediaStore2 {}, object : ProductListener {}, object : ProductSink {},
            NetworkAvailabilityChecker(appState), DeviceInfoDependencies(DispatchersImpl(), object : ClockProvider { override fun getCountryCode() = "DE" }),
            object : ProductCollector {}, ReviewEvents(MainTrackerAnalytics(emptyList(), emptyList())))
        waitWhile { screen.uiStateFlow.value !is PreviewState || screen.proofLimitsState.value.available.value == 0 }
        // The screen shows the preview with the device's region.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { ProofCreationScreen(screen) } }
        waitWhile { node(activity) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Region: DE" } } == null }

        // The owner's name and the get-certificate button store a new proof for the track, shown as being made.
        node(activity) { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!(AnnotatedString("Ann"))
        node(activity) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Get certificate" } }!!
            .config[SemanticsActions.OnClick].action!!()
        // The screen is left here: the certificate's viewer (Pdf-Viewer's view) animates without end under Robolectric.
        activity.setContent {}
        waitWhile { local.getAllProofs().isEmpty() }
        assertEquals("Ann", local.getAllProofs().single().ownerName?.value)

        // The sync job sends the stored proof; the watcher the request restarted polls it until the server has made its PDF; the screen shows it.
        waitWhile { screen.uiStateFlow.value !is Certificate }
        assertTrue(interactor.hasActiveProof(trackId))
        val requested = local.getAllProofs().single()
        screen.onBtnDownloadClicked()
        waitWhile { screen.bottomSheetState.value != AlternateEffect }
        val pdf = File(local.getProofItem(requested.proofId)!!.urlLocal!!.value)
        assertEquals("%PDF", String(pdf.readBytes(), 0, 4))
        val stored = local.getAllProofs().single()
        assertEquals(requested.proofId, stored.proofId)
        assertEquals(ProofItem.Status.DOWNLOAD_SUCCESSFULLY, stored.status)
        assertEquals(pdf.path, stored.urlLocal?.value)
        assertEquals(stored, interactor.observeProofItem(trackId).first())

        // Signing out drops the stored proofs and their files; signing in loads them from the server again.
        scope.launch { bus.send(AppEvent.ProfileReset) }
        waitWhile { local.getAllProofs().isNotEmpty() || pdf.exists() }
        scope.launch { bus.send(AppEvent.NotifyAuthenticated) }
        waitWhile { local.getProofItem(requested.proofId)?.status != ProofItem.Status.RESULTS_SAVED }
    }
}

private inline fun <reified T : Any> koin(): T = get(T::class.java)
