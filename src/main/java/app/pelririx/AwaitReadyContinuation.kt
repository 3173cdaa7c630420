/*
 * Runs the errors bottom sheet interactor's events for this view model.
 */
package app.pelririx

suspend fun MusicGenerationViewModel.awaitErrorsReady() {
    errorsBottomSheetInteractor.runEvents()
}
