package app.feature

import app.main.DeleteProofByIdCoroutine
import kotlinx.coroutines.withContext

class InitLoadLambda(private val viewModel: ProofViewModel) {
    suspend operator fun invoke() {
        // The proof for this music id is deleted on the interactor's dispatcher and finishes
        // before createProof runs.
        withContext(viewModel.proofCreationInteractor.dispatchers.dispatchers) {
            DeleteProofByIdCoroutine(
                proofRepository = viewModel.proofCreationInteractor,
                musicId = viewModel.musicIdValue
            )()
        }
        viewModel.createProof()
    }
}
