package org.bridera.beltara.app

import app.feedback.AlternateEffect
import app.main.AppEvent
import app.main.ProfileFacade
import app.navigation.Navigator
import app.profile.DeleteAccountItem
import app.profile.HideTextEvent
import app.profile.LogoutItem
import app.profile.ProfileViewModel
import app.profile.ShowTextEvent
import app.profile.UsernameItem
import app.recording.idleUntil
import app.repository.FirstLaunchMarker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.auth.Username
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric

/** Job 20 from the program's start: the signed-in user's profile screen is refused a taken name, saves a new one, deletes the account, then logs out. */
class ProfileFromStartTest : ProgramStartTest() {
    @Test
    fun nameIsSavedTheAccountDeletedThenLoggedOut() {
        runBlocking { getKoin().get<FirstLaunchMarker>().markFirstLaunchDone() }
        // Another user of the server holds the name "taken".
        (URL(server.url + "api/auth/users/me").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            setRequestProperty("authorization", "Bearer ${FirebaseUser("g-ann").getIdToken(false).result.token}")
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"user_name":"taken"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        logIn("bob")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val navController = getKoin().get<Navigator>().navController!!
        val viewModel = openScreen<ProfileViewModel>("PROFILE")
        val profile = viewModel.profileInteractor as ProfileFacade
        val busEvents = CopyOnWriteArrayList<Any>()
        CoroutineScope(Dispatchers.IO).launch { viewModel.authEventBus.flow.collect { busEvents += it } }

        // The rows follow the signed-in profile and its stored proofs (none here).
        idleUntil { viewModel.itemsFlow.value.isNotEmpty() }
        assertEquals(listOf(UsernameItem::class, DeleteAccountItem::class, LogoutItem::class), viewModel.itemsFlow.value.map { it::class })

        // A name that another user holds is refused: its error shows, then hides again.
        viewModel.onUsernameFocusChanged(true)
        viewModel.onUsernameValueChanged("taken")
        idleUntil { viewModel.dialogStateFlow.value.checkbox }
        viewModel.onSaveBtnClicked()
        idleUntil { viewModel.loadingFlow.value is ShowTextEvent }
        idleUntil { viewModel.loadingFlow.value == HideTextEvent }

        // A new name typed into the focused input is saved on the server.
        viewModel.onUsernameFocusChanged(true)
        viewModel.onUsernameValueChanged(" bobby ")
        idleUntil { viewModel.dialogStateFlow.value.checkbox }
        viewModel.onSaveBtnClicked()
        idleUntil { (profile.profileState.value as? ProfileState.Profile)?.username == Username("bobby") }

        // The delete-account row opens its sheet; deleting starts a new session.
        viewModel.onItemClicked(viewModel.itemsFlow.value.single { it is DeleteAccountItem })
        idleUntil { viewModel.buttonFlow.value.bottomSheetStateUi == AlternateEffect }
        viewModel.onDeleteAccountBottomSheetMainBtnClicked()
        idleUntil { AppEvent.ProfileReset in busEvents }

        // Logout: the sheet's main button signs the account out, and the guest profile that follows closes the screen.
        viewModel.onItemClicked(viewModel.itemsFlow.value.single { it is LogoutItem })
        idleUntil { viewModel.logoutSheetState.value.visibility == AlternateEffect }
        viewModel.onLogoutBottomSheetMainBtnClicked()
        idleUntil { navController.currentDestination?.route == "MAIN" }
        assertEquals(ProfileState.Guest, profile.profileState.value)
        assertTrue(FirebaseAuth.getInstance().currentUser?.isAnonymous != false)
    }
}
