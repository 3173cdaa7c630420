/*
 * Routes a tap on a profile row: username and proof list rows do nothing, delete account starts
 * the view model's proof check, and logout emits a logout sheet state.
 */
package app.profile

import app.feedback.AlternateEffect
import app.ui5.LogoutSheetState

class ItemClickHandler(
    private val item: ProfileItem,
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        viewModel.apply {
            when (item) {
                is UsernameItem -> return
                is ProofListItem -> return
                is DeleteAccountItem -> applyProofCheck()
                is LogoutItem ->
                    logoutSheetState.emit(
                        LogoutSheetState(visibility = AlternateEffect),
                    )
            }
        }
    }
}
