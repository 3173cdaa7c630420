/*
 * Deletes one stored proof item by wrapping the given string in a ProofId and passing it to the
 * repository's local data source.
 */
package app.main

import app.repository.ProofRepository
import org.bridera.beltara.models.proof.ProofId

internal class DeleteProofByIdCoroutine(private val owner: ProofInteractor, private val proofId: String) {

    suspend fun run() {
        val localSource = (owner.proofRepository as ProofRepository).proofLocalDataSource
        localSource.deleteProofById(ProofId(proofId))
    }
}
