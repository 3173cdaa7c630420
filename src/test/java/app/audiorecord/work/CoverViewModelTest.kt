package app.audiorecord.work

import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.flow.message.StringResource
import app.flow.network.AuthManager
import app.flow.network.ContextProvider
import app.flow.prefs.TokensRepository
import app.main.GenerationManagerSetup
import app.main.LimitsSetup
import app.main.ScreenStateListener
import app.main.coverInteractor
import app.main.coverRepository
import app.navigation.ClosingNavigator
import app.navigation.MusicLibraryRoute
import app.player.PlayerViewModel
import app.recording.MusicPlayer
import app.recording.idleUntil
import app.recording.musicPlayerViewModel
import app.recording.startPlayer
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import app.repository.MusicRepositoryImpl
import beltara.coroutines.MusicItemRepository
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.R
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.singer.SingerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** Job 15: a cover from a video link through the cover screen's view model, its singers trained and its cover made on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoverViewModelTest : ServerTest(stepMillis = 100) {
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("cover_vm") }
    private val limits by lazy { LimitsSetup(context, db, dataStore, TokensRepository(dataStore)) }
    private val generation by lazy { GenerationManagerSetup(context, scope, db) }
    private val tracks get() = get<org.bridera.beltara.api.managers.ITracksRemoteManager>(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)
    private val library by lazy { MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(tracks), TracksRemoteRepository(tracks), generation.files) }
    private val navigator = ClosingNavigator()

    @After
    fun releasePlayer() {
        // The session's id stays taken in media3 until it is released: the next test's player makes its own.
        runCatching { get<MusicPlayer>(MusicPlayer::class.java).mediaSession()?.release() }
    }

    /** The view model as the app's module builds it, with one singer the server has trained, chosen on the screen. */
    private fun viewModel(): CoverViewModel = runBlocking {
        val singers = limits.singerManager()
        val take = File(context.cacheDir, "cover_singer.m4a").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val singer = singers.saveSinger(singers.createSingerFromRecord(
            RecordFile(RecordUrl(take.path), 300, take.length(), RecordFile.Source.FILES)).getOrThrow()).getOrThrow() as SingerItem
        delay(300)
        singers.restartSync()
        withTimeout(10_000) { limits.singers.singerItemsFlow.first { it.singleOrNull()?.status == AudioRecordItem.Status.RESULTS_SAVED } }
        startPlayer(context)
        val sink = musicPlayerViewModel(generation.scopes, library, generation.files)
        val covers = coverRepository(dataStore)
        CoverViewModel(
            PlayerViewModel(sink, limits.flags, object : ScreenStateListener {}), navigator, coverInteractor(context, covers), covers,
            generation.manager(library) { WorkManagerImpl(context, Configuration.Builder().build()) }, singers,
            AuthManager(ContextProvider(context)),
        ).also { viewModel ->
            idleUntil { viewModel.singers.value.items.size == 1 }
            viewModel.onSingerItemAction(singer.id, SingerItemAction.Select)
        }
    }

    private fun CoverViewModel.saveLink(url: String) {
        urlInput.value.textState.setTextAndPlaceCursorAtEnd(url)
        onBtnSaveClicked()
        idleUntil { urlInput.value.isSaved || status.value is StatusMessageUi }
    }

    @Test
    fun refusedLinkCreatesNothingAndAValidOneIsSentAsACoverThatReachesTheLibrary() {
        val viewModel = viewModel()
        // A link the server refuses: the check fails, create stays off and nothing is sent.
        viewModel.saveLink("not a link")
        assertEquals(StatusMessageUi(StringResource(R.string.cover_check_link_failure)), viewModel.status.value)
        assertFalse(viewModel.urlInput.value.isSaved)
        assertFalse(viewModel.createBtnParams.value.isEnabled)
        viewModel.onBtnCreateClicked()
        assertNull(viewModel.coverDisclaimer.value)
        assertEquals(emptyList<Any>(), runBlocking { library.fetchMusicPage(0, 40, null, false).getOrThrow().items })

        viewModel.saveLink("https://video.example/watch?v=1")
        idleUntil { viewModel.createBtnParams.value.isEnabled }
        // The first cover asks for the agreement; agreeing stores it and sends the cover.
        viewModel.onBtnCreateClicked()
        assertNotNull(viewModel.coverDisclaimer.value)
        viewModel.onCoverDisclaimerMainBtnClicked()
        idleUntil { viewModel.downloadTrackReminderSheet.value != null }

        val items = runBlocking {
            withTimeout(10_000) {
                var page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items
                while (page.isEmpty()) { delay(50); page = library.fetchMusicPage(0, 40, null, false).getOrThrow().items }
                page
            }
        }
        assertTrue(items.all { it.isCover })
        viewModel.onDownloadTrackReminderMainBtnClicked()
        // The screen opened the cover tutorial first; the reminder leads to the library.
        assertEquals(MusicLibraryRoute.instance, navigator.routes.last())
    }
}
