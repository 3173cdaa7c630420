package app.repository

import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofUrl
import org.bridera.beltara.models.proof.ProofsPage
import org.bridera.beltara.models.voice.VoiceItem
import org.bridera.beltara.models.voice.VoicesPage

// The types under which the repositories are handed to the layers above.

/** Proofs of creation: the server's pages and proofs, the stored rows and their PDF files. */
interface BaseProofRepository {
    suspend fun loadProofPage(page: Int): Result<ProofsPage>

    suspend fun syncProofs(remoteItems: List<ProofItem>)

    suspend fun saveLocalFileToDownloads(proofItem: ProofItem): Result<Unit>

    suspend fun requestProof(proofItem: ProofItem): Result<ProofItem>

    suspend fun fetchProof(proofId: ProofId): Result<ProofItem>

    suspend fun deleteLocalProof(proofId: ProofId): Result<Unit>

    suspend fun clearProofOfCreation()

    /** The stored proofs, again on each change. */
    fun getAllProofItemsFlow(): Flow<List<ProofItem>>

    suspend fun downloadProofFile(proofItem: ProofItem): Result<ProofUrl>
}

/** Recorded voices: the server's pages and voices, the stored rows and their audio files. */
interface Analytics {
    suspend fun fetchPage(page: Int): Result<VoicesPage>

    suspend fun resolveLocalFile(file: RecordFile): Result<RecordUrl>

    suspend fun updateVoiceName(id: RecordId, name: String): Result<VoiceItem?>

    suspend fun uploadVoice(voiceItem: VoiceItem): Result<VoiceItem?>

    suspend fun getVoice(id: RecordId): Result<VoiceItem>

    suspend fun deleteVoice(id: RecordId): Result<Unit>

    suspend fun syncVoices(visibleVoices: List<VoiceItem>)
}

typealias MusicCommonOptionsRepository = MusicFileRepository

/** The HTML banners' repository as the banner screens are handed it; GarmeLixRepository is it. */
interface GarmeLixStore

typealias ResourcesRepository = ResourceTextProvider
