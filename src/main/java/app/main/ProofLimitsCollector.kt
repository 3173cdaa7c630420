/*
 * Fetches proof limits once and emits them to the manager's state; a failed result emits nothing.
 */
package app.main

class ProofLimitsCollector(private val owner: SessionLimitsManager) {
    suspend operator fun invoke() {
        owner.authRepository.getProofLimits().onSuccess { proofLimits ->
            owner.proofLimitsState.emit(proofLimits)
        }
    }
}
