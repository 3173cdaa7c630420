/*
 * Builds the publicity chain by hand over ServerTest's server and Room database. This package's
 * MusicRepositoryImpl wraps a MusicFileRepository and the app.repository MusicRepositoryImpl
 * library. MusicOptionsProviderImpl and MusicOptionsEditorImpl read and set a flag through the
 * same MusicFileRepository and its PlayerEventPreferences. A generated track is stored locally
 * next to a row the server never issued, and then it is made public. The explore feed and the
 * stored row both show the change, while the unknown id fails and keeps its flag.
 */
package app.data2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di5.DispatchersImpl
import app.download.MusicDownloader
import app.files.fileStorage
import app.flow.prefs.PlayerEventPreferences
import app.music2.MusicOptionsEditorImpl
import app.music2.MusicOptionsProviderImpl
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import app.repository.MusicFileRepository
import app.repository.TracksRepository
import beltara.coroutines.MusicItemRepository
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** Job 8, make a track public: the publicity repository and the explanation-off flag the publicity view model is handed. */
@RunWith(RobolectricTestRunner::class)
class MusicPublicityTest : ServerTest(stepMillis = 100) {
    /**
     * Built on the scope and context that ServerTest provides.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("a_i_m_p") }
    private val files = fileStorage(context)

    /**
     * Rows start at status DOWNLOAD_TRACKS_SUCCESSFULLY from LIBRARY, with publicity at the
     * constructor default, which the unknown row's final check reads as false.
     */
    private fun stored(id: String) = MusicItem(
        requestId = MusicRequestId(id), timestamp = Calendar.getInstance(), generationMode = MusicItem.GenerationMode.SIMPLE,
        status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY, source = MusicItem.Source.LIBRARY
    )

    @Test
    fun trackMadePublicOnTheServerAndStoredAndTheExplanationTurnedOff() = runBlocking {
        val request = GenerationRequest("song", null, "rock", null, null, null, null, false, false)
        // The cast to Success throws if generation fails; the first returned item's id is the
        // server track id used below.
        val id = (get<IGenerationRemoteManager>(IGenerationRemoteManager::class.java).generate(request, isMock = true)
            as RemoteResult.Success).data.first().id
        val local = MusicItemRepository(db.getMusicItemDao())
        local.insertMusicItem(stored(id))
        // A row whose id the server does not know, kept for the failure case.
        local.insertMusicItem(stored("unknown"))
        val remote = MusicRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java))
        val options = MusicFileRepository(remote, MusicDownloader(get(org.bridera.beltara.api.downloader.IFileDownloader::class.java)), files, PlayerEventPreferences(dataStore))
        // Fully qualified because this package has its own MusicRepositoryImpl, built on the next
        // line over this one.
        val library = app.repository.MusicRepositoryImpl(local, remote, TracksRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)), files)
        val publicity = MusicRepositoryImpl(DispatchersImpl(), options, library)
        // Invoked as a function, it returns the flag's current value.
        val explanationOff = MusicOptionsProviderImpl(DispatchersImpl(), options)

        assertFalse(explanationOff())
        // Marks the track public; the Result carries the outcome of the server call.
        assertTrue(publicity.fetchMusic(id, true).isSuccess)
        val explore = TracksRepository(TracksRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)))
        // Loads page 0 with size 10 from the explore feed; getOrThrow fails the test if loading
        // fails, and getTracks then returns what was loaded.
        explore.loadTracks(0, 10, null, false).getOrThrow()
        // Only the track made public appears in the feed.
        assertEquals(listOf(id), explore.getTracks().map { it.requestId.value })
        // The local row was updated as well as the server.
        assertTrue(library.getMusicItem(MusicRequestId(id))!!.publicity.value)

        // The server knows no such track: the stored row keeps its flag.
        assertTrue(publicity.fetchMusic("unknown", true).isFailure)
        assertFalse(library.getMusicItem(MusicRequestId("unknown"))!!.publicity.value)

        // Invoking the editor turns the flag on; the provider shares the same options repository,
        // so it now reads true.
        MusicOptionsEditorImpl(DispatchersImpl(), options)()
        assertTrue(explanationOff())
    }
}
