package app.feature

import app.analytics.events.ReviewEvents
import app.feedback.AlternateEffect
import kotlinx.coroutines.flow.first
import org.bridera.beltara.models.resources.ResTextName

class LoadProofItemLambda(
    private val viewModel: ProofViewModel
) {
    suspend operator fun invoke() {
        // Offline: only the error bottom sheet events run, and neither the proof nor the
        // repository is touched.
        if (viewModel.networkAvailable.isNetworkAvailable().not()) {
            viewModel.errorsBottomSheetInteractor.runEvents()
            return
        }
        // Only the first emission is read. A null item ends the call with no message.
        val proofItem =
            viewModel.proofCreationInteractor.observeProofItem(viewModel.musicIdValue).first()
                ?: return
        val upd = viewModel.proofCreationInteractor.updateProofItem(proofItem)
        if (upd.isSuccess) {
            viewModel.sideEffects.value = AlternateEffect
            viewModel.eventsTracker.tracker.logEvent(ReviewEvents.PROOF_UPDATED)
        }
        // A Result holds either a value or an exception, so this and the success branch never both
        // run.
        if (upd.exceptionOrNull() != null) {
            viewModel.showMessage(ResTextName.SMTH_WRONG)
        }
    }
}
