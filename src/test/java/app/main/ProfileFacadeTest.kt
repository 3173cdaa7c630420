/*
 * Tests ProfileFacade over ProfileRepositoryImpl, a remote profile repository and Firebase auth.
 * After signing in, a name update must show both in the facade's profileState and in a fresh
 * server read. Deleting the account must then leave the server without that name.
 */
package app.main

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.auth.FirebaseAuthWrapper
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.prefs.CoverConsentPreferences
import app.flow.prefs.UsernameFetcher
import app.remote.ProfileRemoteRepository
import app.repository.ProfileRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.auth.ProfileRemote
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.auth.Username
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The profile screen's interactor (job 20) against the server stand-in: the name saved (PUT /api/auth/users/me) and read back, then the account deleted (DELETE). */
@RunWith(RobolectricTestRunner::class)
class ProfileFacadeTest : ServerTest(stepMillis = 100) {
    /**
     * One DataStore file is shared by UsernameFetcher and CoverConsentPreferences.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("profile") }

    private fun signIn(sub: String) {
        // The middle part of the three-part token is base64url JSON without padding, with the same
        // value as sub and name.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"$sub","name":"$sub"}""".toByteArray())
        // The returned Task is not awaited.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h.$claims.s", null))
    }

    @Test
    fun nameIsSavedThenTheAccountDeleted() = runBlocking {
        val remote = ProfileRemoteRepository(get(org.bridera.beltara.api.managers.IProfileRemoteManager::class.java))
        val repository = ProfileRepositoryImpl(remote, UsernameFetcher(dataStore), CoverConsentPreferences(dataStore), FirebaseAuthWrapper(FirebaseAuth.getInstance()))
        val profile: ProfileInteractor = ProfileFacade(CoroutineScopesHolder(DispatchersImpl()), repository)
        signIn("g-ann")

        profile.updateProfile(ProfileRemote(Username("ann"))).getOrThrow()
        assertEquals(Username("ann"), (profile.profileState.value as ProfileState.Profile).username)
        // Read straight from the remote repository, bypassing the facade's state.
        assertEquals(Username("ann"), remote.getProfile().getOrThrow().username)

        profile.deleteAccount().getOrThrow()
        val after = remote.getProfile()
        // Passes whether the read fails or returns another name; the result is printed as the
        // message.
        assertTrue("$after", after.getOrNull()?.username != Username("ann"))
    }
}
