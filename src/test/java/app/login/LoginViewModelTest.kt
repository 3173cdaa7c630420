/*
 * Drives the login screen end to end under Robolectric. It wires an AuthSessionManager and a
 * LoginViewModel over one preferences store and the server the ServerTest base provides, then
 * renders LoginScreen in a ComponentActivity. The test first waits for the screen-shown event the
 * view model tracks. It then clicks the Google button through the semantics tree and waits for the
 * error text. Finally it hands the sign-in helper a Google ID token credential and calls
 * authorizeWithToken with the held token. waitWhile pumps the main looper between checks, so each
 * assertion on posted UI state runs after queued main-thread work has run.
 */
package app.login

import analytics.AnalyticsEventBuilder
import analytics2.Analytics
import analytics2.AnalyticsProvider
import analytics2.MainTrackerAnalytics
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.uikit.theme.AppTheme
import org.robolectric.Robolectric
import androidx.credentials.GetCredentialResponse
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.events.LoginEvents
import app.auth.FirebaseAuthWrapper
import app.data.AuthTokenHolder
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.events.AuthEventBusImpl
import app.flow.network.AppStateProvider
import app.flow.prefs.CoverConsentPreferences
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.UsernameFetcher
import app.main.AuthSessionManager
import app.main.LibraryRepository
import app.main.LoginRequestStatus
import app.main.MediaMarker
import app.main.PlaybackState
import app.main.PlayerState
import app.main.ProfileFacade
import app.main.ProfilePrefsStore
import app.main.ResultEmitter
import app.main.SettingsSource
import app.main.UiStateHolder
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.navigation.ActivityProvider
import app.navigation.Navigator
import app.navigation.ScopesListener
import app.platform.ScopesProvider2
import app.remote.AuthRepositoryImpl
import app.remote.ProfileRemoteRepository
import app.repository.AuthRepository
import app.repository.GoogleAuthRepository
import app.repository.NetworkStateRepository
import app.repository.ProfilePrefsRepository
import app.repository.ProfileRepositoryImpl
import app.tutorial.MarkOnboardTutorialAsCompleted
import app.usecases.MarkOnboardingAsShown
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import googlesignin.GoogleSignInHelper
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.auth.ProfileState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Login with Google (job 19) through the login screen and its view model: its sign-in button, then the session's server login completing the login it waits for. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest : ServerTest(stepMillis = 100) {
    /**
     * One scopes holder is passed to the session manager, the result emitter, the profile facade
     * and the network state repository, so all of their coroutines use the same dispatchers.
     */
    private val scopes = CoroutineScopesHolder(DispatchersImpl())
    /**
     * The store is backed by the file "login_vm" on the base class's scope. The username fetcher,
     * cover consent preferences and onboarding prefs below all read and write this one store.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("login_vm") }

    @Test
    fun theServerLoginCompletesTheLoginTheScreenWaitsFor() = runBlocking {
        // The wrapper and the Google repository share the FirebaseAuth instance that the later
        // anonymous sign-in uses, so google.fetchAuthToken returns the token the session is
        // expected to hold.
        val firebase = FirebaseAuthWrapper(FirebaseAuth.getInstance())
        // getActivity answers null here. The credential therefore reaches the helper only through
        // the direct handleCredential call further down.
        val helper = GoogleSignInHelper(object : ActivityProvider { override fun getActivity() = null }, { "client-id" })
        val google = GoogleAuthRepository(helper, firebase)
        val bus = AuthEventBusImpl()
        val prefs = UsernameFetcher(dataStore)
        val profiles = ProfileRepositoryImpl(ProfileRemoteRepository(koin()), prefs, CoverConsentPreferences(dataStore), firebase)
        // The session's LoginEvents go to a MainTrackerAnalytics with two empty lists, so only the
        // view model's own LoginEvents feed the tracked list checked below.
        val manager = AuthSessionManager(scopes, bus, AuthRepository(AuthTokenHolder(koin()), AuthRepositoryImpl(koin())),
            google, profiles, ProfilePrefsRepository(prefs), LoginEvents(MainTrackerAnalytics(emptyList(), emptyList())))
        val network = AvailableNetwork()
        val appState = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(network), ScopesProvider2(scopes))
        // tracked and heard are copy-on-write lists because the analytics callback and the
        // collector on scope append from other threads while the test thread reads them.
        val tracked = CopyOnWriteArrayList<String>()
        val analytics = object : Analytics {
            override fun getProviderType() = AnalyticsProvider.AMPLITUDE
            // Each event is stored as its name, a space and its params map, so one string
            // comparison checks both the event and its parameters.
            override fun track(event: AnalyticsEventBuilder) { tracked += "${event.name} ${event.params}" }
        }
        val loginRequest = UiStateHolder()
        val results = ResultEmitter(scopes)
        val heard = CopyOnWriteArrayList<PlayerState>()
        // The collector starts before the view model exists, so it is already listening when the
        // session later emits a PlayerState.
        scope.launch { results.eventFlow.collect { heard += it } }
        val onboarding = OnboardingPrefs(dataStore)
        // "SETTINGS" is the source the view model reports; it reaches the tracked event as
        // source=settings.
        val viewModel = LoginViewModel("SETTINGS",
            Navigator(object : ScopesListener { override fun getIoScope() = scope }, object : ActivityProvider { override fun getActivity() = null }),
            manager, bus, ProfileFacade(scopes, profiles), ProfilePrefsStore(ProfilePrefsRepository(prefs)), object : SettingsSource {},
            loginRequest, object : PlaybackState {}, object : MediaMarker {}, object : LibraryRepository {}, results,
            AppStateProvider(appState), MarkOnboardingAsShown(onboarding), MarkOnboardTutorialAsCompleted(onboarding), LoginEvents(analytics))
        // Building the view model alone tracks the screen-shown event. The wait ends on the first
        // tracked event, and the assertion then requires it to be the only one.
        waitWhile { tracked.isEmpty() }
        assertEquals(listOf("login_screen_imaged {source=settings, is_first_time=yes}"), tracked.toList())

        // The login button's sign-in: the session holds the guest token; with no activity for the account picker the screen shows the error.
        FirebaseAuth.getInstance().signInAnonymously().await()
        // The anonymous user's token is the value the session must hold as pendingToken after the
        // failed button sign-in.
        val guestToken = google.fetchAuthToken()!!
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { LoginScreen(viewModel) } }
        // The screen may need several looper passes before the button is composed, so the lookup
        // by text is retried until it appears.
        waitWhile { node(activity, "Sign in with Google") == null }
        // Invoking the OnClick semantics action runs the button's handler directly, without any
        // touch input.
        node(activity, "Sign in with Google")!!.config[SemanticsActions.OnClick].action!!()
        waitWhile { node(activity, "Sign-in failed. Please try again.") == null }
        // ContinuationState3, the held guest token and the INITIAL request status together show
        // that the failed picker left the session waiting instead of logging in.
        assertEquals(ContinuationState3, viewModel._userStateFlow.value)
        assertEquals(guestToken, manager.pendingToken.value)
        assertEquals(LoginRequestStatus.INITIAL, loginRequest.state.value)

        // The account picker's Google ID token signs in on Firebase; the session authorises the held token on the server.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"g-lea","name":"Lea"}""".toByteArray())
        helper.handleCredential(GetCredentialResponse(GoogleIdTokenCredential.Builder().setId("lea@example.com").setIdToken("h.$claims.s").build()))
        // The raw string of the held token is passed, so the server login uses the guest token
        // kept since the button's attempt.
        manager.authorizeWithToken(manager.pendingToken.value!!.value)

        // The request status and the emitted PlayerState are set by different coroutines, and
        // either may arrive first, so the wait covers both.
        waitWhile { loginRequest.state.value == LoginRequestStatus.INITIAL || heard.isEmpty() }
        assertEquals(LoginRequestStatus.COMPLETED, loginRequest.state.value)
        assertEquals(listOf(PlayerState.LOGIN), heard.toList())
        assertTrue(profiles.profileState.value is ProfileState.Profile)
        // A completed login leaves the view model's state at NetworkMonitorState and its user
        // state at ContinuationState, replacing ContinuationState3.
        assertEquals(NetworkMonitorState, viewModel.state.value)
        assertEquals(ContinuationState, viewModel._userStateFlow.value)
    }

    /** The node of the screen's (merged) semantics tree that shows [text]. */
    private fun node(activity: ComponentActivity, text: String): SemanticsNode? {
        // Walks the semantics nodes from the decor view and returns the first whose Text list has
        // an entry equal to text. A node without Text counts as an empty list, and null is
        // returned when no node matches.
        return app.recording.semanticsNodes(activity.window.decorView)
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }

    /** Waits while [condition] holds, running what the view model posted to the main thread. */
    private suspend fun waitWhile(condition: () -> Boolean) = kotlinx.coroutines.withTimeout(15_000) {
        // Each pass idles the main looper for 50 ms so posted work runs, then suspends 50 ms so
        // background coroutines progress. withTimeout cancels with an exception if the condition
        // still holds after 15 seconds.
        while (condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            kotlinx.coroutines.delay(50)
        }
    }
}
