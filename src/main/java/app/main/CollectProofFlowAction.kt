package app.main

import app.emit.StateHandlerImpl
import explore.MultiCollector

/**
 * Collects the owner's flow and forwards each item through [StateFilterCollector].
 */
class CollectProofFlowAction(private val textOverflowAction: StylesViewModel) {

    /**
     * Suspends until leftFlow completes; the cast fails if trackerNavigation is not a
     * StateHandlerImpl.
     */
    suspend operator fun invoke() {
        (textOverflowAction.trackerNavigation as StateHandlerImpl).leftFlow.collect(
            StateFilterCollector(MultiCollector(textOverflowAction, 23), 9),
        )
    }
}

/** The home screen's styles interactor, which the Application starts as the proofs observer. */
val HomeScreenViewModel.proofsObserver: StylesViewModel get() = stylesDataInteractor

/** The Application's start of the styles' screen observer: the styles load again (until one load succeeds) each time onboarding or the generation tab is shown. */
suspend fun StylesViewModel.startProofsObservation() = CollectProofFlowAction(this)()
