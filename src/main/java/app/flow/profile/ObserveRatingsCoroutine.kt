/*
 * Relays each state from the tokens bottom sheet interactor's stateFlow to the owner's
 * handleEngagementModal, in the order received.
 */
package app.flow.profile

import app.main.StateHolderBeta

internal class ObserveRatingsCoroutine(
    private val owner: HomeViewModel
) {

    suspend operator fun invoke() {
        (owner.tokensBottomSheetInteractor as StateHolderBeta)
            .stateFlow
            .collect { event ->
                owner.handleEngagementModal(event)
            }
    }
}
