/*
 * Forwards each main tab action state to the owner's handleBottomSheetState, suspending while
 * collection runs.
 */
package app.flow.profile

import app.main.StateHolderAlpha

internal class ObserveTagsCoroutine(
    private val owner: HomeViewModel
) {

    suspend operator fun invoke() {
        (owner.mainTabActionInteractor as StateHolderAlpha)
            .stateFlow
            .collect { state ->
                owner.handleBottomSheetState(state)
            }
    }
}
