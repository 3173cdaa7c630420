package app.feature

import app.main.ProofCancelled
import org.bridera.beltara.models.resources.ResTextName

/** The submit job createProof starts: a failed generation of the requested proof shows the error message. */
internal class FlowStarter(private val viewModel: ProofViewModel) {
    suspend operator fun invoke() {
        viewModel.proofCreationInteractor.proofEventsReadOnly.collect { event ->
            if (event == ProofCancelled) {
                viewModel.showMessage(ResTextName.SMTH_WRONG)
            }
        }
    }
}
