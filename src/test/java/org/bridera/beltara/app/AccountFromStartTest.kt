package org.bridera.beltara.app

import androidx.credentials.GetCredentialResponse
import androidx.media3.common.Player
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di5.CoroutineScopesHolder
import app.login.LoginViewModel
import app.main.EventHub
import app.main.PendingRetryState
import app.main.RetryState
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.main.MusicPlayerViewModel
import app.main.Placement
import app.main.PlayerStatus
import app.main.ProfileFacade
import app.music.publicity.MusicPublicityViewModel
import app.recording.PlayerWrapper
import app.recording.idleUntil
import app.recording.mockTrackIds
import app.repository.MusicRepositoryImpl
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import googlesignin.GoogleSignInHelper
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.toPlayerItem
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.feature.Certificate
import app.feature.PreviewState
import app.feature.ProofViewModel
import app.navigation.MusicItemSource
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin

/** Job 19: the login screen's button holds the guest token; the account picker's Google ID token signs in and the session authorises it. */
internal fun logIn(name: String = "Lea") {
    val login = getKoin().get<LoginViewModel> { parametersOf("SETTINGS") }
    online()
    idleUntil { login.networkAvailable.value }
    login.onBtnLoginClicked()
    val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"g-$name","name":"$name"}""".toByteArray())
    runBlocking {
        getKoin().get<GoogleSignInHelper>().handleCredential(GetCredentialResponse(
            GoogleIdTokenCredential.Builder().setId("$name@example.com").setIdToken("h.$claims.s").build()))
    }
    idleUntil { (login.profileInteractor as ProfileFacade).profileState.value is ProfileState.Profile }
}

/**
 * [logIn], then waits for the proofs' page load that the login restarts: its sync replaces the stored proofs with the
 * server's (an empty list deletes them all), so a proof is asked for once that load is over.
 */
internal fun logInOnceProofsLoaded() {
    val proofs = getKoin().get<app.main.ProofInteractor>()
    val pagesJob = app.main.ProofInteractor::class.java.getDeclaredField("pagesJob").apply { isAccessible = true }
    val loadBefore = pagesJob.get(proofs)
    logIn()
    idleUntil { (pagesJob.get(proofs) as kotlinx.coroutines.Job).let { it !== loadBefore && it.isCompleted } }
}

/** The account's jobs from the program's start: login with Google (19), then what a logged-in user does. */
class AccountFromStartTest : ProgramStartTest() {
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun loginWithGoogleGivesTheProfileAndOfflineTheErrorSheet() {
        // Offline, the login button shows the error sheet.
        val login = getKoin().get<LoginViewModel> { parametersOf("SETTINGS") }
        val sheet = getKoin().get<app.main.ErrorsBottomSheetInteractor>() as EventHub
        val heard = CopyOnWriteArrayList<RetryState>()
        getKoin().get<CoroutineScopesHolder>().getMainScope().launch { sheet.eventsFlow.collect { heard += it } }
        idleUntil { !login.networkAvailable.value }
        login.onBtnLoginClicked()
        idleUntil { heard.toList() == listOf(PendingRetryState) }
        logIn()
    }

    @Test
    fun theFullScreenPlayersSwitchMakesTheTrackPublic() {
        logIn()
        // A downloaded library track of the user, played by the start's player.
        val player = getKoin().get<app.main.ViewEventSink>() as MusicPlayerViewModel
        val fullScreen = getKoin().get<MusicPublicityViewModel>()
        val library = getKoin().get<MusicRepositoryImpl>()
        val id = playLibraryTrack(player)
        idleUntil { fullScreen.musicItem?.requestId?.value == id && player.uiState.value.playerState == PlayerStatus.PLAYING }

        // The switch shows the explanation; its main button, with "don't show again" ticked, publishes the track.
        fullScreen.onPublicityCheckedChange(true)
        idleUntil { fullScreen.toastState.value.info.trackName != null && fullScreen.toastState.value.bottomSheetStateUi == app.feedback.AlternateEffect }
        fullScreen.onPublicityExplanationNotShowCheckboxClick()
        fullScreen.onPublicityExplanationMainBtnClick()
        idleUntil { runBlocking { library.getMusicItem(MusicRequestId(id)) }!!.publicity.value }
        idleUntil { runBlocking { fullScreen.isPublicityExplanationDisabled() } }
    }

    @Test
    fun aProofIsMadeForTheUsersTrackItsPdfDownloadedAndTheFullScreenPlayerOpensIt() {
        logInOnceProofsLoaded()
        // The user's library track plays in the start's player (the full-screen player shows it).
        val player = getKoin().get<app.main.ViewEventSink>() as MusicPlayerViewModel
        val fullScreen = getKoin().get<MusicPublicityViewModel>()
        val trackId = playLibraryTrack(player)
        val screen = getKoin().get<ProofViewModel> { parametersOf(MusicItemSource.PLAYER.name, trackId) }
        idleUntil { screen.uiStateFlow.value is PreviewState && screen.proofLimitsState.value.available.value > 0 }

        // The owner's name and the get-certificate button: the proof is sent, made on the server and shown.
        screen.onBlockSongOwnerSetValue("Ann")
        screen.onBtnGetCertificateClicked()
        idleUntil { screen.uiStateFlow.value is Certificate }
        screen.onBtnDownloadClicked()
        idleUntil { screen.bottomSheetState.value == app.feedback.AlternateEffect }
        val stored = runBlocking { (getKoin().get<app.main.ProofInteractor>().proofRepository as app.repository.ProofRepository).proofLocalDataSource.getAllProofs() }.single()
        assertEquals("Ann", stored.ownerName?.value)
        assertEquals("%PDF", String(java.io.File(stored.urlLocal!!.value).readBytes(), 0, 4))

        // Job 7: the full-screen player's proof button (RequestMusicDetails) opens the proof of the playing track.
        org.robolectric.Robolectric.buildActivity(org.bridera.beltara.app.view.activity.main.MainActivity::class.java).setup()
        startBannerSkipped()
        val navController = getKoin().get<app.navigation.Navigator>().navController!!
        // The button opens the proof only while it is active: a later load of the proofs' pages stores the server's
        // state (REQUEST_SUCCESSFULLY), until the watcher has fetched its result again.
        val proofs = getKoin().get<app.main.ProofInteractor>()
        idleUntil { fullScreen.musicItem?.requestId?.value == trackId && runBlocking { proofs.hasActiveProof(trackId) } }
        fullScreen.onBannerProofCreationClick()
        idleUntil { navController.currentDestination?.route?.startsWith("PROOF_OF_CREATION") == true }
    }
}
