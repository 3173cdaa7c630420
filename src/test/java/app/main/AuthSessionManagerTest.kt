/*
 * Tests AuthSessionManager's Firebase and server sign-in against the ServerTest base's server and
 * a preferences store file "auth". The fields share one FirebaseAuth wrapper, a sign-in helper
 * with no activity, the Google repository over both, and one event bus. manager builds a fresh
 * session on them, taking a profile repository the caller may keep for later checks. The first
 * test calls initialize with and without a Firebase user. The second hands a Google ID token
 * credential to the helper, authorises the held guest token and waits for the bus events.
 */
package app.main

import analytics2.MainTrackerAnalytics
import androidx.credentials.GetCredentialResponse
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.events.LoginEvents
import app.auth.FirebaseAuthWrapper
import app.data.AuthTokenHolder
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.events.AuthEventBusImpl
import app.flow.prefs.CoverConsentPreferences
import app.flow.prefs.UsernameFetcher
import app.navigation.ActivityProvider
import app.remote.AuthRepositoryImpl
import app.remote.ProfileRemoteRepository
import app.repository.AuthRepository
import app.repository.GoogleAuthRepository
import app.repository.ProfilePrefsRepository
import app.repository.ProfileRepositoryImpl
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import googlesignin.GoogleSignInHelper
import java.util.Base64
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.auth.ProfileState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.SignInSuccess

/** Login with Google (job 19): the Google ID token credential signs in on Firebase, then the session authorises on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthSessionManagerTest : ServerTest(stepMillis = 100) {
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("auth") }

    private val firebase = FirebaseAuthWrapper(FirebaseAuth.getInstance())
    private val helper = GoogleSignInHelper(object : ActivityProvider { override fun getActivity() = null }, { "client-id" })
    private val google = GoogleAuthRepository(helper, firebase)
    private val bus = AuthEventBusImpl()

    /**
     * The profile repository is a default parameter, so a test can pass its own and then inspect
     * its profileState.
     */
    private fun manager(profile: ProfileRepositoryImpl = ProfileRepositoryImpl(ProfileRemoteRepository(koin()),
        UsernameFetcher(dataStore), CoverConsentPreferences(dataStore), firebase)) =
        AuthSessionManager(CoroutineScopesHolder(DispatchersImpl()), bus,
            AuthRepository(AuthTokenHolder(koin()), AuthRepositoryImpl(koin())),
            google, profile, ProfilePrefsRepository(UsernameFetcher(dataStore)), LoginEvents(MainTrackerAnalytics(emptyList(), emptyList())))

    /** The Application's session start: with no Firebase user it reports an error; with one it holds the token and the signed-in state is heard again. */
    @Test
    fun initializeHoldsTheFirebaseTokenAndRereadsTheSignedInState() = runBlocking {
        val manager = manager()
        val events = mutableListOf<AppEvent>()
        val states = mutableListOf<Boolean>()
        // UNDISPATCHED starts collecting immediately, so the bus is subscribed before initialize
        // can emit anything.
        val collecting = scope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) { bus.flow.toList(events) }
        val listening = scope.launch { google.authState.toList(states) }
        // Waiting for the first auth state makes the later size comparison start from a known
        // count.
        withTimeout(5_000) { while (states.isEmpty()) kotlinx.coroutines.delay(20) }
        // No Firebase user exists yet, so initialize must emit a single Error and leave
        // pendingToken null.
        manager.initialize()
        withTimeout(5_000) { while (events.isEmpty()) kotlinx.coroutines.delay(20) }
        assertTrue(events.single() is AppEvent.Error)
        assertNull(manager.pendingToken.value)

        FirebaseAuth.getInstance().signInAnonymously().await()
        val guestToken = google.fetchAuthToken()!!
        // The count is recorded first, so the wait ends only when the second initialize makes
        // authState emit again.
        val heard = states.size
        manager.initialize()
        withTimeout(5_000) { while (states.size == heard) kotlinx.coroutines.delay(20) }
        collecting.cancel()
        listening.cancel()
        assertEquals(guestToken, manager.pendingToken.value)
        // The held token equals the anonymous user's token, and the state heard again is false.
        assertEquals(false, states.last())
    }

    @Test
    fun googleCredentialSignsInAndTheServerAuthorises() = runBlocking {
        val profile = ProfileRepositoryImpl(ProfileRemoteRepository(koin()),
            UsernameFetcher(dataStore), CoverConsentPreferences(dataStore), firebase)
        val manager = manager(profile)
        val events = mutableListOf<AppEvent>()
        // As in the first test, the bus is subscribed before any sign-in step can emit.
        val collecting = scope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) { bus.flow.toList(events) }
        FirebaseAuth.getInstance().signInAnonymously().await()
        val guestToken = google.fetchAuthToken()!!

        // What the account picker hands back: a Google ID token credential.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"g-ann","name":"Ann"}""".toByteArray())
        val credential = GoogleIdTokenCredential.Builder().setId("ann@example.com").setIdToken("h.$claims.s").build()
        // handleCredential answers SignInSuccess, after which authState must read true.
        assertEquals(SignInSuccess, helper.handleCredential(GetCredentialResponse(credential)))
        assertTrue(google.authState.first())

        // Signed in with the token held from before (what the session's listener does on the signed-in state).
        manager.pendingToken.value = guestToken
        manager.authorizeWithToken(guestToken.value)

        // The wait ends when NotifyAuthenticated arrives, which can happen after the server round
        // trip completes.
        withTimeout(5_000) { while (AppEvent.NotifyAuthenticated !in events) kotlinx.coroutines.delay(20) }
        collecting.cancel()
        // Exactly AuthStart then NotifyAuthenticated must arrive, with no Error in between.
        assertEquals(listOf(AppEvent.AuthStart, AppEvent.NotifyAuthenticated), events)
        assertTrue(profile.profileState.value is ProfileState.Profile)
        // A successful authorisation clears the held token.
        assertNull(manager.pendingToken.value)
    }
}
