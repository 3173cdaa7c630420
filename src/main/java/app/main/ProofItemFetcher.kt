/*
 * Downloads a proof item's file and returns its URL or the failure as a Result; the repository
 * must be a ProofRepository.
 */
package app.main

import app.repository.ProofRepository
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofUrl

suspend fun ProofInteractor.fetchProofItem(proofItem: ProofItem): Result<ProofUrl> =
    (proofRepository as ProofRepository).downloadProofFile(proofItem)
