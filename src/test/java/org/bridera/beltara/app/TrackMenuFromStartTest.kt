package org.bridera.beltara.app

import android.content.ClipboardManager
import android.content.Intent
import app.feedback.AlternateEffect
import app.main.CreatingState
import app.main.MusicLibraryManager
import app.main.SuccessState
import app.music.MusicDetailViewModel
import app.music.ProofCreated
import app.music.ProofNotCreated
import app.music.ScreenState
import app.feature.PreviewState
import app.feature.ProofViewModel
import app.navigation.MusicItemSource
import app.recording.status.CreatingFailState
import app.recording.idleUntil
import app.recording.mockTrackIds
import app.repository.MusicRepositoryImpl
import app.di5.CoroutineScopesHolder
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 9-14: a library track's menu (MusicDetailViewModel, as the menu's route resolves it from the start's Koin). */
class TrackMenuFromStartTest : ProgramStartTest() {
    /**
     * Runs after each test, so a test that logged in does not leave Firebase signed in.
     */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /** The user's downloaded library track of the stand-in server, and its menu as the route opens it. */
    private fun menu(audio: Boolean = true): Pair<String, MusicDetailViewModel> {
        val id = mockTrackIds().first()
        runBlocking {
            // With audio false, urlRemote is null, so the track has nothing to download;
            // aSaveThatFailsShowsTheErrorDialog relies on this.
            getKoin().get<MusicRepositoryImpl>().insertMusicItem(MusicItem(requestId = MusicRequestId(id), timestamp = java.util.Calendar.getInstance(),
                name = MusicName("Song"), lyrics = MusicLyrics("la la la"), generationMode = MusicItem.GenerationMode.SIMPLE,
                status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY, urlRemote = MusicUrl("${server.url}files/audio/$id.wav").takeIf { audio },
                previewUrlRemote = MusicUrl("${server.url}files/cover/$id.png"), source = MusicItem.Source.LIBRARY))
        }
        // The parameters are the ones the menu's route passes: the "LIBRARY" source, "FROM_TILE"
        // and the track id.
        val menu = getKoin().get<MusicDetailViewModel> { parametersOf("LIBRARY", "FROM_TILE", id) }
        // Waiting for Loaded means the handlers below act on the inserted track, not on an empty
        // screen.
        idleUntil { menu.screenState.value == ScreenState.Loaded }
        return id to menu
    }

    @Test
    fun shareOpensTheShareSheetWithTheServersLink() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (id, menu) = menu()
        menu.onShareClicked()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the share intent, so EXTRA_INTENT is unpacked; for an id
        // "abcdef123456" the text is the server URL followed by "s/abcdef12".
        assertEquals("${server.url}s/${id.take(8)}", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun saveAudioSavesTheTrack() {
        val (id, menu) = menu()
        val saver = getKoin().get<app.main.AudioPlayerState>() as MusicLibraryManager
        val heard = CopyOnWriteArrayList<CreatingState>()
        // The collector starts before the save is clicked, and exactly one event is expected: a
        // SuccessState for this id.
        getKoin().get<CoroutineScopesHolder>().getMainScope().launch { saver.downloadEventsFlow.collect { heard += it } }
        menu.onSaveAudioClicked()
        idleUntil { heard.isNotEmpty() }
        assertEquals(listOf(SuccessState(MusicRequestId(id))), heard.toList())
    }

    @Test
    fun confirmedDeleteRemovesTheTrack() {
        val (id, menu) = menu()
        menu.onDeleteClicked()
        // Delete only opens the confirmation sheet, checked at once; the removal follows the
        // sheet's main button.
        assertEquals(AlternateEffect, menu.progressState.value.bottomSheetStateUi)
        menu.onDeleteTrackConfirmationMainBtnClick()
        idleUntil { runBlocking { getKoin().get<MusicRepositoryImpl>().getMusicItem(MusicRequestId(id)) } == null }
        // Besides the local row, the coordinator's first page of 40 must no longer list the id.
        val library = runBlocking { getKoin().get<app.main.MusicLibraryCoordinator>().loadMusicPage(0, 40, null) }.getOrThrow()
        assertFalse(library.items.any { it.requestId.value == id })
    }

    @Test
    fun aGuestsReportWaitsForTheLoginThenItsConfirmationIsPosted() {
        val (_, menu) = menu()
        // A guest is sent to login (RequestStateAction awaits its outcome); once logged in, the confirmation sheet shows.
        menu.onReportClicked()
        // The login happens while the report is still waiting for its outcome; only then does the
        // confirmation sheet open.
        logIn()
        idleUntil { menu.menuState.value == AlternateEffect }
        menu.onConfirmReportTrackBottomSheetMainBtnClicked()
        idleUntil { menu.extraState.value == AlternateEffect }
    }

    @Test
    fun aGuestsReportWithTheLoginClosedShowsTheSignInToastForAWhile() {
        val (_, menu) = menu()
        menu.onReportClicked()
        // Closing the login screen opened for "REPORT" refuses the login: the menu stays
        // dismissed, and the toast shows and then hides.
        getKoin().get<app.login.LoginViewModel> { parametersOf("REPORT") }.onBtnCloseClicked()
        idleUntil { menu.eventState.value is app.recording2.Visible }
        assertEquals(app.feedback.BottomSheetDismissed, menu.menuState.value)
        idleUntil { menu.eventState.value == app.recording2.Hidden }
    }

    @Test
    fun aSaveThatFailsShowsTheErrorDialog() {
        // The track has no audio to download: the save fails, and online UiEventCollector shows the error dialog.
        val (_, menu) = menu(audio = false)
        online()
        menu.onSaveAudioClicked()
        idleUntil { menu.dialogState.value is CreatingFailState }
        // The positive button clears the dialog state back to null.
        menu.onBtnPositiveDialogSavedClicked()
        assertEquals(null, menu.dialogState.value)
    }

    @Test
    fun aProofMadeFromTheMenuShowsInIt() {
        // Job 14: the menu's proof option opens the proof screen; the proof it makes comes back to the menu.
        logInOnceProofsLoaded()
        val (id, menu) = menu()
        assertEquals(ProofNotCreated, menu.contentState.value.optionsAvailable.proofOfCreation)
        menu.onProofOfCreationClicked()
        // The proof screen is resolved with the MUSIC_ITEM source and the track id; it is ready
        // once it shows the preview and has at least one proof available.
        val screen = getKoin().get<ProofViewModel> { parametersOf(MusicItemSource.MUSIC_ITEM.name, id) }
        idleUntil { screen.uiStateFlow.value is PreviewState && screen.proofLimitsState.value.available.value > 0 }
        screen.onBlockSongOwnerSetValue("Ann")
        screen.onBtnGetCertificateClicked()
        idleUntil { menu.contentState.value.optionsAvailable.proofOfCreation == ProofCreated }
    }

    @Test
    fun copyPromptAndTrackIdPutThemOnTheClipboard() {
        val (id, menu) = menu()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        menu.onCopyPromptClicked()
        // The prompt copied is the track's lyrics, the "la la la" the helper stored; the track id
        // copy that follows puts the request id on the clipboard in its place.
        idleUntil { clipboard.primaryClip?.getItemAt(0)?.text == "la la la" }
        menu.onCopyTrackIdClicked()
        idleUntil { clipboard.primaryClip?.getItemAt(0)?.text == id }
    }
}
