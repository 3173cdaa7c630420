/*
 * Runs the app's remote repositories for tracks, profiles, vocals and proofs against the test
 * server that ServerTest provides, with each repository built over a manager taken from Koin.
 * publishedTracks seeds data by generating mock tracks and then making each one public, so the
 * explore feed and proof tests have tracks to read. Where the server finishes work later, as with
 * a proof's PDF, the test polls the repository under a timeout instead of trusting the first
 * answer. Every test body runs in runBlocking, so its suspend calls run one after another on the
 * test thread.
 */
package app.remote

import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.downloader.IFileDownloader
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.request.UpdateTrackPrivacyRequest
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.api.utils.ITokenStorage
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.auth.ProfileRemote
import org.bridera.beltara.models.auth.Username
import org.bridera.beltara.models.error.UsernameAlreadyTakenException
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.proof.ProofCountryCode
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofMusicId
import org.bridera.beltara.models.proof.ProofOwnerName
import org.bridera.beltara.models.voice.VoiceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's remote data sources over the API managers, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoteSourcesTest : ServerTest(stepMillis = 100) {
    /**
     * Generates count mock requests and flattens the track ids they return. The cast to
     * RemoteResult.Success makes a failed generation fail the test instead of being skipped. One
     * request can yield several tracks: publishedTracks(2) leads to a feed total of 4 in the
     * explore test.
     */
    private suspend fun publishedTracks(count: Int): List<String> {
        val generation = koin<IGenerationRemoteManager>()
        val ids = (1..count).flatMap {
            val request = GenerationRequest("song $it", null, "rock", null, null, null, null, false, false)
            (generation.generate(request, isMock = true) as RemoteResult.Success).data.map { track -> track.id }
        }
        val tracks = koin<ITracksRemoteManager>()
        // Every returned id is made public first, so the tests that read the explore feed or
        // request a proof get published tracks.
        ids.forEach { tracks.updateMusicPrivacy(it, UpdateTrackPrivacyRequest(true)) }
        return ids
    }

    @Test
    fun exploreFeedPagesFinishedPublicTracks() = runBlocking {
        val ids = publishedTracks(2)
        val source = TracksRemoteRepository(koin())

        // Page 0 is loaded with no timestamp, and page 1 passes the timestamp that page 0 returned
        // as fromTimestampSeconds.
        val first = source.loadExploreGenerated(page = 0, pageSize = 3, fromTimestampSeconds = null).getOrThrow()
        val second = source.loadExploreGenerated(page = 1, pageSize = 3, fromTimestampSeconds = first.timestamp).getOrThrow()

        // The two requests give 4 tracks. With pageSize 3 the two pages together must still hold
        // every id, and the set comparison ignores order within and across pages.
        assertEquals(4, first.totalCount)
        assertEquals(ids.toSet(), (first.items + second.items).map { it.requestId.value }.toSet())
        // Only the first page's items are checked for the finished status and a remote URL.
        assertTrue(first.items.all { it.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY && it.urlRemote != null })
    }

    @Test
    fun profileNameIsUpdatedAndATakenNameIsRefused() = runBlocking {
        val profiles = ProfileRemoteRepository(koin())
        val mine = profiles.updateProfile(ProfileRemote(Username("singer one"))).getOrThrow()
        assertEquals("singer one", mine.username.value)

        // Signing out of Firebase and dropping the stored tokens makes the next getProfile run as
        // another user. The name check below confirms this.
        FirebaseAuth.getInstance().signOut()
        koin<ITokenStorage>().removeTokenData()
        val other = profiles.getProfile().getOrThrow()
        // The taken name comes back as a failed Result carrying UsernameAlreadyTakenException
        // rather than as a thrown exception.
        val taken = profiles.updateProfile(ProfileRemote(Username("singer one")))

        assertTrue(other.username.value != "singer one")
        assertTrue(taken.exceptionOrNull() is UsernameAlreadyTakenException)
    }

    @Test
    fun recordedVoiceIsUploadedAndListed() = runBlocking {
        // 2048 bytes, each the low byte of its index. The listed item's fileSize must report this
        // length.
        val file = File.createTempFile("voice", ".wav").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The item starts with RecordId.Undefined. The page is then compared against uploaded.id,
        // the id that the upload returned.
        val item = VoiceItem(
            id = RecordId.Undefined, name = RecordName("my voice"), status = AudioRecordItem.Status.NOT_PROCESSED,
            durationSeconds = DurationSeconds(12), urlLocal = RecordUrl(file.path), timestamp = Calendar.getInstance(),
            source = RecordFile.Source.RECORD, order = 0,
        )
        val vocals = VocalRepository(koin())

        // uploadVocal yields a nullable item inside the Result, and !! turns a null answer into a
        // test failure.
        val uploaded = vocals.uploadVocal(item).getOrThrow()!!
        val page = vocals.loadPage(0, 10).getOrThrow()

        assertEquals("my voice", uploaded.name.value)
        assertEquals(listOf(uploaded.id), page.items.map { it.id })
        // single() also requires the page to hold exactly one item.
        assertEquals(2048L, page.items.single().fileSize?.value)
    }

    @Test
    fun proofIsGeneratedAndItsPdfDownloads() = runBlocking {
        val trackId = publishedTracks(1).first()
        val proofs = ProofRemoteRepository(koin())
        val request = ProofItem(
            proofId = ProofId("local"), musicId = ProofMusicId(trackId), ownerName = ProofOwnerName("Ann"),
            countryCode = ProofCountryCode("DE"), timestamp = Calendar.getInstance(), status = ProofItem.Status.NOT_PROCESSED,
        )

        // The first answer has status REQUEST_STARTED. The loop re-reads the proof by the id that
        // answer carries every 50 ms until urlRemote is set, and withTimeout fails the test after
        // 10 seconds.
        val started = proofs.generateProof(request).getOrThrow()!!
        val done = withTimeout(10_000) {
            var proof = started
            while (proof.urlRemote == null) {
                delay(50)
                proof = proofs.getProof(started.proofId).getOrThrow()!!
            }
            proof
        }
        val pdf = koin<IFileDownloader>().downloadFileByUrl(done.urlRemote!!.value).getOrThrow()

        assertEquals(ProofItem.Status.REQUEST_STARTED, started.status)
        // A PDF file begins with the bytes %PDF, so the first four bytes show that the download is
        // a real PDF.
        assertEquals("%PDF", String(pdf, 0, 4))
    }
}
