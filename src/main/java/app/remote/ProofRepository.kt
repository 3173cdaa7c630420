package app.remote

import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofsPage

/**
 * Proofs of creation on the server; a proof the server answers without an id is null.
 */
interface ProofRepository {

    suspend fun generateProof(item: ProofItem): Result<ProofItem?>

    suspend fun getProof(proofId: ProofId): Result<ProofItem?>

    suspend fun getProofsPage(page: Int, pageSize: Int): Result<ProofsPage>
}
