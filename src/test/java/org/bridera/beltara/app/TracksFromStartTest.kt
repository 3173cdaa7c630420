package org.bridera.beltara.app

import android.app.AlarmManager
import android.content.Intent
import androidx.media3.common.Player
import app.library.ui.LibraryContentState
import app.library.ui.LibraryItemStatus
import app.library.ui.LibraryViewModel
import app.recording.mockTrackIds
import android.content.ClipboardManager
import app.music.publicity.MusicPublicityViewModel
import java.util.Calendar
import mapper.toPlayerItem
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicUrl
import app.main.MusicInteractor
import app.main.MusicPlayerViewModel
import app.main.Placement
import app.main.PlayerStatus
import app.recording.PlayerWrapper
import explore.ContentState
import explore.ExploreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.request.UpdateTrackPrivacyRequest
import org.junit.Assert.assertEquals
import app.pelririx.MusicGenerationViewModel
import app.recording.idleUntil
import app.repository.MusicRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.receivers.MusicTryDownloadAlarmReceiver
import org.bridera.beltara.models.music.MusicItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The track jobs from the program's start: the user's tracks polled and downloaded, the library, the explore feed, the player. */
class TracksFromStartTest : ProgramStartTest() {
    private val library get() = getKoin().get<MusicRepositoryImpl>()

    private fun stored() = runBlocking { library.observeMusicItems(false).first() }

    @Test
    fun generatedTrackIsPolledByAlarmAndWorkerUntilItIsDone() {
        generateSong("a calm song about the sea")
        val requestId = stored().first().requestId

        // The first alarm fires; each status check that finds the track unfinished sets the next one, fired at once here.
        val context = RuntimeEnvironment.getApplication()
        val alarms = context.getSystemService(AlarmManager::class.java)!!
        context.sendBroadcast(Intent(context, MusicTryDownloadAlarmReceiver::class.java).putExtra("KEY_MUSIC_ITEM_ID_EXTRA", requestId.value))
        idleUntil {
            shadowOf(alarms).nextScheduledAlarm?.operation?.send()
            runBlocking { library.getMusicItem(requestId) }!!.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY
        }
        assertTrue(runBlocking { library.getMusicItem(requestId) }!!.countRequests.value >= 1)
    }

    @Test
    fun exploreScreenShowsBothFeedsAndPlaysAClickedTrack() {
        online()
        // Two public generations of two tracks each on the server, one of them played.
        val ids = (1..2).flatMap {
            val request = GenerationRequest("song $it", null, "rock", null, null, null, null, false, false)
            (runBlocking { getKoin().get<IGenerationRemoteManager>().generate(request, isMock = true) } as RemoteResult.Success).data.map { t -> t.id }
        }
        runBlocking {
            ids.forEach { getKoin().get<ITracksRemoteManager>().updateMusicPrivacy(it, UpdateTrackPrivacyRequest(true)) }
            getKoin().get<ITracksRemoteManager>().updateCountPlay(ids[2])
        }
        val explore = getKoin().get<ExploreViewModel>()
        val player = getKoin().get<app.main.ViewEventSink>() as MusicPlayerViewModel
        idleUntil { getKoin().get<PlayerWrapper>().controller != null }
        getKoin().get<PlayerWrapper>().controller!!.repeatMode = Player.REPEAT_MODE_ONE
        // What the screen collects.
        val collectors = CoroutineScope(Dispatchers.Main)
        listOf(player.uiState, explore.visibleSegment, explore.popularItems, explore.newItems).forEach { collectors.launch { it.collect { } } }

        // The popular feed (the pull to refresh) shows the public tracks, the most played first.
        explore.onRefreshPopular()
        idleUntil { explore.popularItems.value.size == 4 }
        assertEquals(ids[2], explore.popularItems.value.first().id)

        // The NEW segment shows the new feed, paged on as its list scrolls.
        explore.onSegmentItemClicked(ContentState.NEW)
        explore.onPaginateNextPageNew()
        idleUntil { explore.newItems.value.map { it.id }.toSet() == ids.toSet() }

        // A tap on a track of the new feed plays it through the player.
        explore.onMusicItemClicked(ids[1])
        idleUntil { explore.playerViewModel.currentTrack.value?.requestId?.value == ids[1] && player.uiState.value.playerState == PlayerStatus.PLAYING }
        assertEquals(Placement.NEW, player.placementState.value)
        collectors.cancel()
    }

    @Test
    fun libraryShowsTheServersTracksAsRowsAndPlaysAClickedOne() {
        online()
        val viewModel = getKoin().get<LibraryViewModel>()
        val player = getKoin().get<app.main.ViewEventSink>() as MusicPlayerViewModel
        idleUntil { getKoin().get<PlayerWrapper>().controller != null }
        getKoin().get<PlayerWrapper>().controller!!.repeatMode = Player.REPEAT_MODE_ONE
        // An empty library: no rows, and the create banner in place of the list.
        idleUntil { viewModel.contentState.value == LibraryContentState.Empty }

        // Pulled to refresh, the user's tracks on the server come in as rows, downloaded.
        val ids = mockTrackIds()
        viewModel.onRefresh()
        val onServer = (runBlocking { getKoin().get<ITracksRemoteManager>().userLibrary(0, 40, null, true) } as RemoteResult.Success).data.data.map { it.id }
        idleUntil { viewModel.musicItems.value.map { it.id }.toSet() == onServer.toSet() && !viewModel.isRefreshing.value }
        assertEquals(LibraryContentState.HasContent, viewModel.contentState.value)
        assertTrue(ids.all { id -> viewModel.musicItems.value.single { it.id == id }.status == LibraryItemStatus.PROCESSING_DONE })

        // A click on a row plays its track; the row then shows it playing.
        viewModel.onMusicItemClicked(ids[1])
        idleUntil { player.uiState.value.let { it.currentEpisode?.requestId?.value == ids[1] && it.playerState == PlayerStatus.PLAYING } }
        idleUntil { viewModel.musicItems.value.single { it.id == ids[1] }.status == LibraryItemStatus.PLAYING }
    }

    @Test
    fun libraryTrackIsCountedAndTheFullScreenPlayerPausesSkipsAndCopiesItsTitle() {
        // Two downloaded library tracks of the stand-in server, played by the start's player.
        val ids = mockTrackIds().take(2)
        runBlocking {
            ids.forEachIndexed { i, id ->
                library.insertMusicItem(MusicItem(requestId = MusicRequestId(id), timestamp = Calendar.getInstance().apply { add(Calendar.MINUTE, -i) }, name = MusicName("Song $i"),
                    generationMode = MusicItem.GenerationMode.SIMPLE, status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY, urlRemote = MusicUrl("${server.url}files/audio/$id.wav"), source = MusicItem.Source.LIBRARY))
            }
        }
        val player = getKoin().get<app.main.ViewEventSink>() as MusicPlayerViewModel
        val fullScreen = getKoin().get<MusicPublicityViewModel>()
        idleUntil { getKoin().get<PlayerWrapper>().controller != null }
        getKoin().get<PlayerWrapper>().controller!!.repeatMode = Player.REPEAT_MODE_ONE
        player.onItemClicked(Placement.LIBRARY, stored().first().toPlayerItem()!!)
        idleUntil { player.uiState.value.playerState == PlayerStatus.PLAYING && fullScreen.playerViewModel.currentTrack.value?.requestId?.value == ids[0] }
        // Its play is counted on the server (PATCH count-play), and the library holds it as played.
        idleUntil { runBlocking { library.getMusicItem(MusicRequestId(ids[0])) }?.playCount?.value == 1 }

        fullScreen.onPlayerPlayPauseClicked()
        idleUntil { player.uiState.value.playerState == PlayerStatus.PAUSED }
        fullScreen.onPlayerNextClicked()
        idleUntil { fullScreen.playerViewModel.currentTrack.value?.requestId?.value == ids[1] }
        // The details sheet's copy button puts the playing track's title on the clipboard.
        fullScreen.onDetailsTitleCopyClicked()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        idleUntil { clipboard.primaryClip?.getItemAt(0)?.text == "Song 1" }
    }
}
