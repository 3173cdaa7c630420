/*
 * Relays each proof update from the proof creation interactor to the owner's handleProofEvent, one
 * event at a time.
 */
package app.flow.profile

import app.main.ProofInteractor

internal class ObserveNotesCoroutine(
    private val owner: HomeViewModel
) {

    suspend operator fun invoke() {
        (owner.proofCreationInteractor as ProofInteractor)
            .proofUpdates.collect { event ->
                owner.handleProofEvent(event)
            }
    }
}
