/*
 * Pushes the stored proof item for the current musicIdValue through updateProofItem and reports
 * the outcome. Success sets AlternateEffect and tracks an analytics event, while failure shows a
 * generic error message.
 */
package app.feature

import analytics.AmplitudeEvent
import app.analytics.events.ReviewEvents
import app.feedback.AlternateEffect
import kotlinx.coroutines.flow.first
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.resources.ResTextName

internal class LoadProofItemLambda(
    private val viewModel: ProofViewModel
) {
    suspend operator fun invoke() {
        // When offline, it hands off to runEvents and stops before reading or updating anything.
        if (viewModel.networkAvailable.isNetworkAvailable().not()) {
            viewModel.errorsBottomSheetInteractor.runEvents()
            return
        }
        // Only the first emission is taken, and a null item ends the call silently with no
        // message.
        val proofItem =
            viewModel.proofCreationInteractor.observeProofItem(viewModel.musicIdValue.value).first() as ProofItem?
                ?: return
        val upd = viewModel.proofCreationInteractor.updateProofItem(proofItem)
        if (upd.isSuccess) {
            viewModel.bottomSheetState.value = AlternateEffect
            (viewModel.eventsTracker as ReviewEvents).tracker.track(AmplitudeEvent("proof_updated"))
        }
        if (upd.exceptionOrNull() != null) {
            viewModel.showMessage(ResTextName.SMTH_WRONG)
        }
    }
}
