/*
 * Delegates straight to the errors bottom-sheet interactor's runEvents.
 */
package app.feature

internal class InitialRefreshLambda(
    private val viewModel: ProofViewModel
) {
    suspend operator fun invoke() {
        viewModel.errorsBottomSheetInteractor.runEvents()
    }
}
