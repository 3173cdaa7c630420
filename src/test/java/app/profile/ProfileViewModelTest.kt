package app.profile

import analytics.AnalyticsEventBuilder
import analytics2.Analytics
import analytics2.AnalyticsProvider
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.files.fileStorage
import app.repository.dateRepository
import app.uikit.theme.AppTheme
import org.robolectric.Robolectric
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.events.ProfileEvents
import app.auth.FirebaseAuthWrapper
import app.data.AuthTokenHolder
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.events.AuthEventBusImpl
import app.flow.network.AppStateProvider
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.CoverConsentPreferences
import app.flow.prefs.UsernameFetcher
import app.analytics.events.LoginEvents
import app.main.AppEvent
import app.main.AuthSessionManager
import app.repository.GoogleAuthRepository
import analytics2.MainTrackerAnalytics
import googlesignin.GoogleSignInHelper
import org.bridera.beltara.models.auth.ProfileState
import app.main.ErrorsBottomSheetInteractor
import app.main.FeatureFlagInteractor
import app.main.MusicInteractor
import app.main.ProfileFacade
import app.main.ProfilePrefsStore
import app.main.ResourcesInteractor
import app.main.SharedTextEmitter
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.navigation.ActivityProvider
import app.navigation.ClosingNavigator
import app.platform.ScopesProvider2
import app.remote.AuthRepositoryImpl
import app.remote.ProfileRemoteRepository
import app.repository.AuthRepository
import app.repository.NetworkStateRepository
import app.repository.ProfilePrefsRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.auth.Username
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.resources.ResTextName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 20 through the profile screen and its view model against the server stand-in: its rows, a new user name saved, the account deleted, then logout. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest : ServerTest(stepMillis = 100) {
    private val scopes = CoroutineScopesHolder(DispatchersImpl())
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("profile_vm") }

    @Test
    fun nameIsSavedTheAccountDeletedThenLoggedOut() = runBlocking {
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"g-bob","name":"bob"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h.$claims.s", null))
        val remote = ProfileRemoteRepository(koin())
        val prefs = UsernameFetcher(dataStore)
        val profiles = app.repository.ProfileRepositoryImpl(remote, prefs, CoverConsentPreferences(dataStore), FirebaseAuthWrapper(FirebaseAuth.getInstance()))
        profiles.syncProfile()
        val network = AvailableNetwork()
        val appState = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(network), ScopesProvider2(scopes))
        val dates = dateRepository(context)
        val files = fileStorage(context)
        val bus = AuthEventBusImpl()
        val flags = object : FeatureFlagInteractor {
            override fun isEnabled(key: org.bridera.beltara.models.featureflag.FeatureFlagKeys) = true
            override fun isCoverActive() = true
        }
        val proofInteractor = app.main.proofInteractor(scopes, db, files, dataStore, flags, bus, appState, dates)
        val libraryReloads = CopyOnWriteArrayList<Unit>()
        val music = object : MusicInteractor {
            override fun restartObserving() { libraryReloads += Unit }
            override suspend fun loadStatusByKey(requestId: MusicRequestId) = null
        }
        val firebase = FirebaseAuthWrapper(FirebaseAuth.getInstance())
        val auth = AuthSessionManager(scopes, bus, AuthRepository(AuthTokenHolder(koin()), AuthRepositoryImpl(koin())),
            GoogleAuthRepository(GoogleSignInHelper(object : ActivityProvider { override fun getActivity() = null }, { "client-id" }), firebase),
            profiles, ProfilePrefsRepository(prefs), LoginEvents(MainTrackerAnalytics(emptyList(), emptyList())))
        val busEvents = CopyOnWriteArrayList<Any>()
        scope.launch { bus.flow.collect { busEvents += it } }
        val tracked = CopyOnWriteArrayList<String>()
        val analytics = object : Analytics {
            override fun getProviderType() = AnalyticsProvider.AMPLITUDE
            override fun track(event: AnalyticsEventBuilder) { tracked += "${event.name} ${event.params}" }
        }
        val navigator = ClosingNavigator()
        val viewModel = ProfileViewModel(
            navigator, DispatchersImpl(), object : ResourcesInteractor { override fun getText(name: ResTextName) = name.name }, SharedTextEmitter(scopes), ProfileFacade(scopes, profiles),
            ProfilePrefsStore(ProfilePrefsRepository(prefs)), proofInteractor, music, auth, bus,
            object : ErrorsBottomSheetInteractor { override suspend fun runEvents() = Unit }, flags, AppStateProvider(appState),
            ProfileEvents(analytics),
        )

        // The rows follow the signed-in profile and the stored proofs (none here).
        waitWhile { viewModel.itemsFlow.value.isEmpty() }
        assertEquals(listOf(UsernameItem::class, DeleteAccountItem::class, LogoutItem::class), viewModel.itemsFlow.value.map { it::class })

        // The new name is typed into the profile screen, whose save button shows while the input has the focus.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { ProfileRoute(viewModel) } }
        val input = { nodes(activity).single { SemanticsActions.SetText in it.config } }
        waitWhile { nodes(activity).none { SemanticsActions.SetText in it.config } }
        assertTrue(texts(activity).containsAll(listOf("Profile", "user-g-bob", "PROFILE_ITEM_DELETE_ACCOUNT", "PROFILE_ITEM_LOGOUT")))
        assertFalse("Save" in texts(activity))
        input().config[SemanticsActions.RequestFocus].action!!.invoke()
        input().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(" bobby "))
        waitWhile { "Save" !in texts(activity) || !viewModel.dialogStateFlow.value.checkbox }
        nodes(activity).single { SemanticsActions.OnClick in it.config && "Save" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitWhile { tracked.none { it.startsWith("profile_result") && "changes_made" in it } }
        assertEquals(Username("bobby"), remote.getProfile().getOrThrow().username)
        assertFalse(viewModel.dialogStateFlow.value.checkbox)
        assertEquals(1, CoroutineInvoker.readValueOrDefault(0, dataStore, intPreferencesKey("u_c_c")))

        // The delete-account row opens its sheet; deleting forgets the name on the server and starts a new session.
        viewModel.onItemClicked(viewModel.itemsFlow.value.single { it is DeleteAccountItem })
        waitWhile { viewModel.buttonFlow.value.bottomSheetStateUi != app.feedback.AlternateEffect }
        viewModel.onDeleteAccountBottomSheetMainBtnClicked()
        waitWhile { libraryReloads.isEmpty() }
        assertTrue(remote.getProfile().getOrNull()?.username != Username("bobby"))
        assertEquals(app.feedback.BottomSheetDismissed, viewModel.buttonFlow.value.bottomSheetStateUi)
        assertEquals(listOf(Unit), libraryReloads.toList())
        waitWhile { AppEvent.ProfileReset !in busEvents }

        // Logout: the sheet's main button signs the account out; the guest profile that follows closes the screen.
        viewModel.onItemClicked(viewModel.itemsFlow.value.single { it is LogoutItem })
        waitWhile { viewModel.logoutSheetState.value.visibility != app.feedback.AlternateEffect }
        busEvents.clear()
        viewModel.onLogoutBottomSheetMainBtnClicked()
        waitWhile { navigator.closed == 0 || AppEvent.ProfileReset !in busEvents }
        assertTrue(FirebaseAuth.getInstance().currentUser?.isAnonymous != false)
        assertEquals(ProfileState.Guest, profiles.profileState.value)
        assertTrue("$tracked", tracked.any { it.startsWith("logout_result") && "logout_made" in it })
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun texts(activity: ComponentActivity) = nodes(activity).first().let(::texts)

    private fun texts(node: SemanticsNode) = all(node).flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText))
    }.map { it.text }

    /** Waits while [condition] holds, running what the view model posted to the main thread. */
    private suspend fun waitWhile(condition: () -> Boolean) = kotlinx.coroutines.withTimeout(15_000) {
        while (condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            kotlinx.coroutines.delay(50)
        }
    }
}
