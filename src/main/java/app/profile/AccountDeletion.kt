/*
 * Deletes the account for the profile view model: a progress flag goes on the bottom sheet button,
 * the interactor call runs, and either outcome resets the button to a fresh default state. Success
 * also restarts music observation, marks the account deleted, logs the result and resets tokens,
 * while failure shows a toast.
 */
package app.profile

import app.analytics.events.DeleteAccountResult
import app.ui5.DeleteAccountBottomSheetUi
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.bridera.beltara.models.resources.ResTextName

class AccountDeletion(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // Only the progress flag changes here, and copy keeps the button's other fields.
        viewModel.buttonState.value = viewModel.buttonState.value.copy(withProgress = true)

        val res = viewModel.profileInteractor.deleteAccount()
        if (res.isSuccess) {
            viewModel.buttonState.value = DeleteAccountBottomSheetUi()
            // The library reloads in the coordinator's own scope.
            viewModel.musicInteractor.restartObserving()
            viewModel.profilePrefsInteractor.setAccountDeleted(true)
            // Logging runs in its own coroutine, so run() does not wait for it.
            viewModel.viewModelScope.launch {
                val resultLogger =
                    DeleteAccountResultLogger(
                        viewModel = viewModel,
                        result = DeleteAccountResult.ACCOUNT_DELETED,
                    )
                resultLogger.run()
            }
            // The session's token and profile are fetched anew for the user that remains.
            viewModel.authInteractor.launchInScope {
                resetTokens()
            }
        }
        if (res.isFailure) {
            viewModel.buttonState.value = DeleteAccountBottomSheetUi()
            // The error toast appears only when checkNetwork returns true.
            if (viewModel.checkNetwork()) {
                viewModel.toastInteractor.emit(
                    viewModel.resourcesInteractor.getText(ResTextName.SMTH_WRONG),
                )
            }
        }
    }
}
