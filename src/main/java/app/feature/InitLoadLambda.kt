/*
 * Deletes the proof stored under the current musicIdValue on the io dispatcher. Only after that
 * deletion finishes does it call createProof, back on the caller's context.
 */
package app.feature

import app.di5.DispatchersImpl
import app.main.DeleteProofByIdCoroutine
import kotlinx.coroutines.withContext

internal class InitLoadLambda(private val viewModel: ProofViewModel) {
    suspend operator fun invoke() {
        withContext((viewModel.proofCreationInteractor.dispatchers as DispatchersImpl).io) {
            DeleteProofByIdCoroutine(
                owner = viewModel.proofCreationInteractor,
                proofId = viewModel.musicIdValue.value
            ).run()
        }
        viewModel.createProof()
    }
}
