/*
 * Relays every state from the player bottom sheet interactor's stateFlow to the owner's
 * toggleMainLoader, in arrival order.
 */
package app.flow.profile

import app.main.StateHolderGamma

internal class ObserveErrorsCoroutine(
    private val owner: HomeViewModel
) {

    suspend operator fun invoke() {
        (owner.playerBottomSheetInteractor as StateHolderGamma)
            .stateFlow
            .collect { event ->
                owner.toggleMainLoader(event)
            }
    }
}
