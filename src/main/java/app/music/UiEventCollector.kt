/*
 * Routes events from two flows into view model state. With kind 0, values are download
 * CreatingState events that set the dialog state. With any other kind, values are ProofEvent
 * instances that call the view model's proof handlers. The cast in each branch throws if a value
 * of the other type, or null, arrives.
 */
package app.music

import app.dialog.ErrorDialog
import app.dialog.VideoProcessingDialog
import app.main.CreatingFail
import app.main.CreatingState
import app.main.DownloadingFail
import app.main.ProofCancelled
import app.main.ProofCreated
import app.main.ProofDismissed
import app.main.ProofEvent
import app.main.ProofRequested
import app.main.SuccessState
import app.main.VideoProcessingState
import kotlinx.coroutines.flow.FlowCollector

/** Handles download events when [kind] is 0 and proof events otherwise. */
internal class UiEventCollector(private val viewModel: MusicDetailViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as CreatingState
                // Every download event, success included, cancels the pending share job first.
                viewModel.shareJob?.cancel()
                when (event) {
                    is DownloadingFail -> {
                        // With no network, the error bottom sheet runs instead of the error
                        // dialog.
                        if (!viewModel.networkAvailable.isNetworkAvailable()) {
                            viewModel.errorsBottomSheetInteractor.runEvents()
                            return
                        }
                        viewModel.mutableDialogState.value = ErrorDialog()
                    }
                    is CreatingFail -> viewModel.mutableDialogState.value = ErrorDialog()
                    is VideoProcessingState -> viewModel.mutableDialogState.value = VideoProcessingDialog()
                    is SuccessState -> Unit
                }
            }
            else -> handleProofEvent(value as ProofEvent)
        }
    }

    /** Dispatches a proof event; created and cancelled proofs also cancel [MusicDetailViewModel.proofJob]. */
    suspend fun handleProofEvent(event: ProofEvent) {
        when (event) {
            // Requested and dismissed proofs return early, so proofJob keeps running for them.
            ProofRequested -> {
                viewModel.onProofRequested()
                return
            }
            ProofDismissed -> {
                viewModel.onProofDismissed()
                return
            }
            is ProofCreated -> viewModel.onProofCreated(event.value)
            ProofCancelled -> Unit
        }
        viewModel.proofJob?.cancel()
    }
}
