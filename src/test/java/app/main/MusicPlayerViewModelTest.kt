package app.main

import app.files.fileStorage
import app.recording.PlayerServerTest
import app.recording.mockTrackIds
import app.recording.musicPlayerViewModel
import app.recording.startPlayer
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import beltara.coroutines.MusicItemRepository
import app.repository.MusicRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mapper.toPlayerItem
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Job 7 through the player's view model: a library track played from its tile, its play counted (PATCH count-play), paused and skipped. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerViewModelTest : PlayerServerTest() {
    private fun idleUntil(condition: () -> Boolean) = app.recording.idleUntil(10_000, condition)

    @Test
    fun libraryTrackPlayedPausedSkippedAndCounted() {
        val ids = mockTrackIds()
        startPlayer(context)

        // The user's library: three downloaded tracks of the stand-in server.
        val tracks = get<ITracksRemoteManager>(ITracksRemoteManager::class.java)
        val files = fileStorage(context)
        val library = MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(tracks), TracksRemoteRepository(tracks), files)
        runBlocking {
            ids.forEachIndexed { i, id ->
                library.insertMusicItem(MusicItem(requestId = MusicRequestId(id), timestamp = Calendar.getInstance().apply { add(Calendar.MINUTE, -i) },
                    name = MusicName("Song $i"), generationMode = MusicItem.GenerationMode.SIMPLE, status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY,
                    urlRemote = MusicUrl("${server.url}files/audio/$id.wav"), source = MusicItem.Source.LIBRARY))
            }
        }
        val viewModel = musicPlayerViewModel(scopes, library, files)
        scope.launch { viewModel.uiState.collect { } }
        val items = runBlocking { library.observeMusicItems(false).first() }

        viewModel.onItemClicked(Placement.LIBRARY, items[1].toPlayerItem()!!)
        idleUntil { viewModel.uiState.value.let { it.currentEpisode?.requestId == items[1].requestId && it.playerState == PlayerStatus.PLAYING } }
        // Its play is counted on the server, and the library holds it as played.
        idleUntil { runBlocking { library.getMusicItem(items[1].requestId) }?.playCount?.value == 1 }
        val onServer = (runBlocking { tracks.userLibrary(0, 10, null, true) } as RemoteResult.Success).data.data
        assertEquals(1, onServer.single { it.id == items[1].requestId.value }.playCount)

        viewModel.playerSdk.playPause()
        idleUntil { viewModel.uiState.value.playerState == PlayerStatus.PAUSED }
        viewModel.playerSdk.next()
        idleUntil { viewModel.uiState.value.currentEpisode?.requestId == items[2].requestId }
    }
}
