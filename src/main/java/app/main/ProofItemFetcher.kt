package app.main

import app.repository.ProofRepository
import org.bridera.beltara.models.proof.ProofItem

/**
 * The repository's Result is returned as is; the cast requires a ProofRepository.
 */
suspend fun ProofInteractor.fetchProofItem(proofItem: ProofItem): Result<Unit> =
    (proofRepository as ProofRepository).downloadProofFile(proofItem)
