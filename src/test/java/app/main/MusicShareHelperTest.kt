/*
 * Checks MusicShareHelper.fetchMusicUrl against files downloaded from the test's server. A mock
 * track is generated through the API, its audio fetched by MusicFileRepository, and the helper's
 * result compared byte for byte with it. One test covers three cases: a track with only remote
 * URLs, one with only local copies, and one with no audio URL, which must fail.
 */
package app.main

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di5.AndroidContextProvider
import app.di5.DispatchersImpl
import app.download.MusicDownloader
import app.files.fileStorage
import app.flow.prefs.PlayerEventPreferences
import app.remote.MusicRemoteRepository
import app.repository.MediaFileRepository
import app.repository.MusicFileRepository
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicUrl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** Job 10, save a track's audio: MusicShareHelper over the files, the repositories and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MusicShareHelperTest : ServerTest(stepMillis = 100) {
    /**
     * VideoCreator inside the MediaFileRepository below reads the context from this provider.
     */
    private val contextProvider = AndroidContextProvider().apply { context = this@MusicShareHelperTest.context }
    private val files = fileStorage(context)

    /**
     * Lazy so the DataStore is created on first use, with ServerTest's scope.
     */
    private val dataStore by lazy { PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("a_i_m_p") } }
    /**
     * The same repository both downloads the reference audio and serves the helper, so both sides
     * read one set of files.
     */
    private val options by lazy {
        MusicFileRepository(
            MusicRemoteRepository(get(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)),
            MusicDownloader(get(org.bridera.beltara.api.downloader.IFileDownloader::class.java)), files, PlayerEventPreferences(dataStore)
        )
    }

    /**
     * isMock = true asks for a mock generation; the cast throws unless the result is Success,
     * failing the test, and the first returned track is used.
     */
    private suspend fun track() = (get<IGenerationRemoteManager>(IGenerationRemoteManager::class.java)
        .generate(GenerationRequest("song", null, "rock", null, null, null, null, false, false), isMock = true) as RemoteResult.Success).data.first()

    @Test
    fun savedAudioIsTheDownloadedTrackNamedAfterIt() = runBlocking {
        val track = track()
        // Downloads the audio to a local path that serves as the reference for every comparison
        // below.
        val audio = options.getTrackUrl(track.audioUrl!!).getOrThrow()
        // Only remote URLs are set, so fetchMusicUrl must download the audio itself.
        val item = MusicItem(
            requestId = MusicRequestId(track.id), timestamp = Calendar.getInstance(), name = MusicName("Night Drive"),
            generationMode = MusicItem.GenerationMode.SIMPLE, status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY,
            source = MusicItem.Source.LIBRARY, urlRemote = MusicUrl(track.audioUrl!!), previewUrlRemote = MusicUrl(track.imageUrl!!),
        )
        // The helper gets both file repositories; MediaFileRepository is wired with its own
        // downloader, assets source and video creator.
        val helper = MusicShareHelper(DispatchersImpl(), options, MediaFileRepository(files, MusicDownloader(get(org.bridera.beltara.api.downloader.IFileDownloader::class.java)), app.assets.AssetsLocalDataSource(app.media2.AssetReader(context)), app.manager.VideoCreatorDelegate(app.audio.VideoCreator(contextProvider, app.di5.AccountProvider(), DispatchersImpl()))))

        val saved = helper.fetchMusicUrl(item).getOrThrow()

        assertEquals(files.getShareDirectory(), saved.parentFile)
        // The name must start with joinTitle of the visual name and description with newlines
        // removed and end in .mp3; the name is the failure message.
        assertTrue(saved.name, saved.name.startsWith(files.joinTitle(item.nameVisual, item.descVisual).replace("\n", "")) && saved.name.endsWith(".mp3"))
        assertArrayEquals(File(audio.value).readBytes(), saved.readBytes())
        // A track already on the device is saved from its own copies: nothing is downloaded.
        val onDevice = item.copy(urlRemote = null, previewUrlRemote = null, urlLocal = audio, previewUrlLocal = options.getPreviewImageUrl(track.imageUrl!!).getOrThrow())
        assertArrayEquals(File(audio.value).readBytes(), helper.fetchMusicUrl(onDevice).getOrThrow().readBytes())
        // A track the server gave no audio for has nothing to save.
        assertTrue(helper.fetchMusicUrl(item.copy(urlRemote = null)).isFailure)
    }
}
