/*
 * Polls pending proofs one at a time, fetching each through the owner's repository every two
 * seconds.
 */
package app.main

import app.repository.ProofRepository
import kotlinx.coroutines.delay

class ProofPollingJob(
    private val owner: ProofInteractor,
) {

    suspend fun run() {
        // Fetches the first pending proof every 2 seconds until none are left.
        do {
            // The cast to ProofRepository throws ClassCastException if the owner holds another
            // repository implementation.
            val pending = (owner.proofRepository as ProofRepository).proofLocalDataSource.getPendingProofs()
            val item = pending.firstOrNull() ?: return
            owner.proofRepository.fetchProof(item.proofId)
                .exceptionOrNull()
                ?.let { owner.watcherJob?.cancel() }
            delay(2000)
        } while (pending.isNotEmpty())
    }
}
