/*
 * Checks that the tutorial's vocal, genre and theme choices resolve through StartupViewModel to a
 * bundled track that is also written into the music library. tutorialStartup wires the view model
 * from real parts: a library over the Room DAO and the Koin-bound tracks manager, tutorial tracks
 * read from the app's assets with Json, and a media file repository whose video service returns
 * the requested output path at once. The test waits until the install state stops failing and asks
 * for one track. It then checks the track's id, its status, the stored copy, the audio asset's
 * header and the decoded preview image.
 */
package app.main

import android.app.Application
import android.graphics.BitmapFactory
import app.assets.AssetsLocalDataSource
import app.di5.DispatchersImpl
import app.download.MusicDownloader
import app.files.fileStorage
import app.manager.VideoCreationService
import app.manager.VideoCreatorDelegate
import app.media2.AssetReader
import app.platform.ScopesProvider
import app.remote.MusicRemoteRepository
import app.remote.TracksRemoteRepository
import app.repository.MediaFileRepository
import app.repository.MusicRepositoryImpl
import app.repository.TutorialMusicRepository
import app.repository.dateRepository
import app.tutorial.TutorialMusicSource
import beltara.coroutines.MusicItemRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.TutorialParamGenre
import org.bridera.beltara.models.music.TutorialParamTheme
import org.bridera.beltara.models.music.TutorialParamVocal
import org.bridera.beltara.models.styles.StyleId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** Job 25: the tutorial's choices (vocal -> genre -> theme) give the bundled track, stored in the library. */
@RunWith(RobolectricTestRunner::class)
class TutorialMusicTest : ServerTest() {
    @Test
    fun chosenVocalGenreAndThemeGiveTheBundledTrack() = runBlocking {
        // The context, scope and database passed in are the ones the test class inherits; the
        // returned view model runs all its work in that scope.
        val startup = tutorialStartup(context, scope, db)
        val library = startup.musicLibraryRepository
        // The tracks load at the start.
        withTimeout(5_000) { while (startup.installState.value.isFailure) delay(20) }

        // The keys TutorialViewModel.optionToKey gives for male, K-Pop and My Love.
        val item = startup.getTutorialMusic(TutorialParamVocal("male"), TutorialParamGenre(StyleId.kPop().value), TutorialParamTheme("my_love"), "a song")!!

        // The expected id joins "tutorial" and the three keys with underscores, in vocal, genre,
        // theme order.
        assertEquals("tutorial_male_k-pop_my_love", item.requestId.value)
        assertEquals(MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY, item.status)
        // The library's copy has the same remote URL, so the track was stored and not just
        // returned.
        assertEquals(item.urlRemote, library.getMusicItem(item.requestId)!!.urlRemote)
        // Its audio is the bundled file, its picture a copy of the genre's bundled one.
        val audio = context.assets.open(item.urlRemote!!.value.removePrefix("file:///android_asset/")).use { it.readBytes() }
        assertEquals("RIFF", audio.copyOfRange(0, 4).decodeToString())
        // BitmapFactory.decodeFile returns null when the file is missing or is not an image, so
        // this checks that the copied preview really exists.
        assertNotNull(BitmapFactory.decodeFile(File(item.previewUrlLocal!!.value).path))
    }
}

/** The app's StartupViewModel over the bundled tutorial tracks, its library in [db] and on the server stand-in Koin points at. */
fun tutorialStartup(context: Application, scope: CoroutineScope, db: AppDatabase): StartupViewModel {
    // Resolved from the global Koin context, so the tracks manager is whatever the loaded modules
    // bind; the library and the remote repositories share this one instance.
    val files = fileStorage(context)
    val tracks = get<org.bridera.beltara.api.managers.ITracksRemoteManager>(org.bridera.beltara.api.managers.ITracksRemoteManager::class.java)
    val library = MusicRepositoryImpl(MusicItemRepository(db.getMusicItemDao()), MusicRemoteRepository(tracks), TracksRemoteRepository(tracks), files)
    val assets = AssetReader(context)
    // Every scope kind maps to the caller's single scope, so cancelling it stops all of the view
    // model's work.
    return StartupViewModel(
        object : ScopesProvider {
            override fun getMainScope() = scope
            override fun getDefaultScope() = scope
            override fun getIoScope() = scope
        },
        DispatchersImpl(),
        TutorialMusicRepository(TutorialMusicSource(assets, Json)),
        library,
        MediaFileRepository(files, MusicDownloader(get(org.bridera.beltara.api.downloader.IFileDownloader::class.java)), AssetsLocalDataSource(assets), VideoCreatorDelegate(object : VideoCreationService {
            // Reports success with the output path and never writes a video, so any step that
            // waits for a video finishes at once.
            override suspend fun createVideo(audioFilePath: String, albumArtPath: String, output: String) = Result.success(output)
        })),
        dateRepository(context),
    )
}
