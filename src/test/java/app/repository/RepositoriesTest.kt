/*
 * Runs the app's repositories as they combine the remote sources against the test server with
 * Room, the app's file storage and a preferences DataStore. Each test seeds what it needs: tracks
 * through tracks(), rows through the DAOs, a recorded file on disk, or a Firebase sign-in. It then
 * checks both the returned values and what ends up stored locally. Server work that finishes
 * later, such as voice processing or proof generation, is polled every 50 ms under a 10-second
 * timeout. Because repositories rewrite local rows under the server's ids, the tests check that
 * the locally keyed row is gone afterwards.
 */
package app.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.database.dao.ProofItemDao
import app.database.dao.VoiceItemDao
import app.download.MusicDownloader
import app.files.fileStorage
import app.flow.prefs.CoverConsentPreferences
import app.flow.prefs.UsernameFetcher
import app.flow.prefs.UserPrefsDataSource
import app.proof.ProofLocalDataSource
import app.remote.MusicRemoteRepository
import app.remote.ProfileRemoteRepository
import app.remote.ProofRemoteRepository
import app.remote.TracksRemoteRepository
import app.remote.VocalRepository
import app.voice.VoiceItemRepositoryImpl
import app.voice.mapToDbItem
import beltara.coroutines.MusicItemRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.io.File
import java.util.Base64
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.request.UpdateTrackPrivacyRequest
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.auth.ProfileRemote
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.auth.Username
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.proof.ProofCountryCode
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofMusicId
import org.bridera.beltara.models.proof.ProofOwnerName
import org.bridera.beltara.models.voice.VoiceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories over the remote sources (server stand-in), Room in memory, the files and the preferences. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest : ServerTest(stepMillis = 100) {
    /**
     * One preferences file is shared by the user prefs, cover consent and username sources used
     * below.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("a_i_m_p") }
    private val files = fileStorage(context)

    /**
     * Generates count mock requests and collects their track ids. Each id is made public only when
     * public is true: the library test uses private tracks and the explore tests public ones.
     */
    private suspend fun tracks(count: Int, public: Boolean): List<String> {
        val ids = (1..count).flatMap {
            val request = GenerationRequest("song $it", null, "rock", null, null, null, null, false, false)
            (koin<IGenerationRemoteManager>().generate(request, isMock = true) as RemoteResult.Success).data.map { t -> t.id }
        }
        if (public) ids.forEach { koin<ITracksRemoteManager>().updateMusicPrivacy(it, UpdateTrackPrivacyRequest(true)) }
        return ids
    }

    @Test
    fun libraryRefreshStoresTheServersTracksAndDropsStaleOnes() = runBlocking {
        val ids = tracks(2, public = false)
        val local = MusicItemRepository(db.getMusicItemDao())
        // The "gone" row exists only locally, with no server track behind it.
        local.insertMusicItem(
            MusicItem(requestId = MusicRequestId("gone"), timestamp = Calendar.getInstance(), generationMode = MusicItem.GenerationMode.SIMPLE,
                status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY, source = MusicItem.Source.LIBRARY)
        )
        val library = MusicRepositoryImpl(local, MusicRemoteRepository(koin()), TracksRemoteRepository(koin()), files)

        // Fetches page 0 with a page size of 40. deleteStaleItems then removes local items missing
        // from that page, which leaves only the server's ids and drops "gone".
        val page = library.fetchMusicPage(0, 40, null, false).getOrThrow()
        library.deleteStaleItems(page.items)

        assertEquals(ids.toSet(), library.observeMusicItems(true).first().map { it.requestId.value }.toSet())
        assertNull(library.getMusicItem(MusicRequestId("gone")))
    }

    @Test
    fun tracksAwaitingTheServerAreHandedToSyncAndUnansweredRequestsDropped() = runBlocking {
        val local = MusicItemRepository(db.getMusicItemDao())
        // One row per status, each with its status name as its request id, so the synced values
        // can be compared with status names.
        MusicItem.Status.entries.forEach {
            local.insertMusicItem(MusicItem(requestId = MusicRequestId(it.name), timestamp = Calendar.getInstance(),
                generationMode = MusicItem.GenerationMode.SIMPLE, status = it, source = MusicItem.Source.LIBRARY))
        }
        val library = MusicRepositoryImpl(local, MusicRemoteRepository(koin()), TracksRemoteRepository(koin()), files)

        // take(3) ends the flow after three emissions. They must be the rows in
        // REQUEST_SUCCESSFULLY, RESULTS_SAVED and DOWNLOADING_TRACKS.
        val toSync = withTimeout(10_000) { library.observeRequestsToSync().take(3).toList() }
        // Deletes every pending request. Afterwards none remain, the REQUEST_STARTED row is gone,
        // and six rows are left.
        library.getPendingRequests().forEach { library.deleteRequest(it.requestId) }

        assertEquals(setOf("REQUEST_SUCCESSFULLY", "RESULTS_SAVED", "DOWNLOADING_TRACKS"), toSync.map { it.value }.toSet())
        assertTrue(library.getPendingRequests().isEmpty())
        assertNull(library.getMusicItem(MusicRequestId("REQUEST_STARTED")))
        assertEquals(6, local.getAllMusicItems().size)
    }

    @Test
    fun exploreNewTracksPageOnAndAFirstPageStartsOver() = runBlocking {
        val ids = tracks(2, public = true)
        // Loading page 0 and then page 1 collects all public ids. Loading page 0 again starts over
        // and keeps only that page's 3 items, the page size.
        val explore = TracksRepository(TracksRemoteRepository(koin()))

        explore.loadTracks(0, 3, null, false).getOrThrow()
        explore.loadTracks(1, 3, null, false).getOrThrow()
        assertEquals(ids.toSet(), explore.getTracks().map { it.requestId.value }.toSet())

        explore.loadTracks(0, 3, null, false).getOrThrow()
        assertEquals(3, explore.observeTracks(false).first().size)
    }

    @Test
    fun recordedVoiceIsCopiedStoredAndUploaded() = runBlocking {
        val voices = VoiceItemRepositoryImpl(db.getVoiceItemDao() as VoiceItemDao)
        val repository = VoiceRepositoryImpl(VocalRepository(koin()), voices, MusicDownloader(koin()), files, UserPrefsDataSource(dataStore))
        val recorded = File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

        // resolveLocalFile copies the recording into filesDir/Documents/BeltaRa/voice_dir and
        // returns the copy's URL. The checks below cover that path prefix and the 2048-byte
        // length.
        val url = repository.resolveLocalFile(RecordFile(RecordUrl(recorded.path), 12, 2048, RecordFile.Source.RECORD)).getOrThrow()
        val item = VoiceItem(
            id = RecordId("local-1"), name = RecordName("my voice"), status = AudioRecordItem.Status.NOT_PROCESSED,
            durationSeconds = DurationSeconds(12), urlLocal = url, timestamp = Calendar.getInstance(),
            source = RecordFile.Source.RECORD, order = 0,
        )
        // The row is stored under local-1 before upload. Afterwards no row has that id, and the
        // row under the server's id keeps the local URL and gets the remote one.
        voices.insertAll(listOf(item.mapToDbItem()))
        val uploaded = repository.uploadVoice(item).getOrThrow()!!
        // Polls the voice every 50 ms until its status is RESULTS_SAVED, failing after 10 seconds.
        val done = withTimeout(10_000) {
            var voice = repository.getVoice(uploaded.id).getOrThrow()
            while (voice.status != AudioRecordItem.Status.RESULTS_SAVED) {
                delay(50)
                voice = repository.getVoice(uploaded.id).getOrThrow()
            }
            voice
        }

        assertTrue(url.value.startsWith(File(context.filesDir, "Documents/BeltaRa/voice_dir").path))
        assertEquals(2048L, File(url.value).length())
        assertNull(voices.getByVoiceId("local-1"))
        val stored = voices.getByVoiceId(uploaded.id.value)!!
        assertEquals(AudioRecordItem.Status.RESULTS_SAVED, stored.status)
        assertEquals(url, stored.urlLocal)
        assertEquals(done.urlRemote, stored.urlRemote)
    }

    @Test
    fun proofIsRequestedFetchedAndItsPdfSaved() = runBlocking {
        val trackId = tracks(1, public = true).first()
        val local = ProofLocalDataSource(db.getProofItemDao() as ProofItemDao)
        val proofs = ProofRepository(ProofRemoteRepository(koin()), local, MusicDownloader(koin()), files)
        val request = ProofItem(
            proofId = ProofId("local"), musicId = ProofMusicId(trackId), ownerName = ProofOwnerName("Ann"),
            countryCode = ProofCountryCode("DE"), timestamp = Calendar.getInstance(), status = ProofItem.Status.NOT_PROCESSED,
        )
        // The request is stored under the local id "local". After the proof is saved under the
        // server's id, that row must be gone.
        local.saveProof(listOf(request))

        // requestProof returns the server's proof id. fetchProof is then repeated until the proof
        // has a remote URL.
        val started = proofs.requestProof(request).getOrThrow()
        val done = withTimeout(10_000) {
            var proof = proofs.fetchProof(started.proofId).getOrThrow()
            while (proof.urlRemote == null) {
                delay(50)
                proof = proofs.fetchProof(started.proofId).getOrThrow()
            }
            proof
        }
        // downloadProofFile writes the PDF into filesDir/Documents/BeltaRa/proof_of_creation_dir
        // and returns its path. The stored row records that path and the DOWNLOAD_SUCCESSFULLY
        // status.
        val pdf = File(proofs.downloadProofFile(done).getOrThrow().value)

        assertEquals("%PDF", String(pdf.readBytes(), 0, 4))
        assertEquals(File(context.filesDir, "Documents/BeltaRa/proof_of_creation_dir").path, pdf.parent)
        assertNull(local.getProofItem(ProofId("local")))
        val stored = local.getProofItem(started.proofId)!!
        assertEquals(ProofItem.Status.DOWNLOAD_SUCCESSFULLY, stored.status)
        assertEquals(pdf.path, stored.urlLocal?.value)
    }

    @Test
    fun signedInProfileIsReadAndItsNameUpdated() = runBlocking {
        // The token has three dot-separated parts, as a JWT does. The middle part is the claims
        // JSON, encoded as base64url without padding, and its name claim is what firebaseName must
        // report.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"g-1","name":"Ann Gee"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h.$claims.s", null))
        val names = UsernameFetcher(dataStore)
        val profile = ProfileRepositoryImpl(ProfileRemoteRepository(koin()), names, CoverConsentPreferences(dataStore), app.auth.FirebaseAuthWrapper(FirebaseAuth.getInstance()))

        // syncProfile fills profileState. Its first value is kept to compare the Firebase name
        // after the remote update.
        profile.syncProfile()
        val read = profile.profileState.value as ProfileState.Profile
        // Saving the remote profile updates profileState to the new username while keeping the
        // Firebase name, and it stores the name read back through UsernameFetcher.
        profile.saveRemoteProfile(ProfileRemote(Username("ann the singer"))).getOrThrow()

        assertEquals("Ann Gee", read.firebaseName?.value)
        assertEquals(ProfileState.Profile(Username("ann the singer"), read.firebaseName), profile.profileState.value)
        assertEquals("ann the singer", names.getUsername().value)
        FirebaseAuth.getInstance().signOut()
        // After sign-out, syncing again turns the state into Guest.
        profile.syncProfile()
        assertEquals(ProfileState.Guest, profile.profileState.value)
    }
}
