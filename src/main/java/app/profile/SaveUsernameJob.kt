/*
 * Saves the typed username after a network check. While the request runs, the view model's dialog
 * state shows progress with saving disabled. On success it stores the name in prefs and logs the
 * change; on failure it shows either a short-lived already-taken message or a toast.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.bridera.beltara.models.auth.ProfileRemote
import org.bridera.beltara.models.auth.Username
import org.bridera.beltara.models.error.UsernameAlreadyTakenException
import org.bridera.beltara.models.resources.ResTextName

class SaveUsernameJob(
    private val viewModel: ProfileViewModel,
    private val username: String,
) {

    suspend fun run() {
        if (!viewModel.checkNetwork()) return

        viewModel.dialogFlow.update {
            it.copy(withProgress = true, checkbox = false)
        }

        // Surrounding spaces are trimmed, so "abc " is saved as "abc".
        viewModel.profileInteractor.updateProfile(
            profileRemote = ProfileRemote(username = Username(username.trim()))
        ).onSuccess {
            // The dialog is reset on both success and failure, which clears the progress.
            viewModel.resetDialog()
            viewModel.profilePrefsInteractor.saveUsername()
            viewModel.viewModelScope.launch { viewModel.eventsTracker.log(ProfileChangeEvent.CHANGES_MADE) }
        }.onFailure { exception ->
            viewModel.resetDialog()
            if (exception is UsernameAlreadyTakenException) {
                val name = ResTextName.USERNAME_ALREADY_TAKEN
                // Only one error message job runs at a time
                viewModel.saveJob?.cancel()
                viewModel.saveJob = viewModel.viewModelScope.launch {
                    TransientMessage(viewModel, name).run()
                }
            } else if (viewModel.checkNetwork()) {
                viewModel.toastInteractor.emit(
                    viewModel.resourcesInteractor.getText(ResTextName.SMTH_WRONG)
                )
            }
        }
    }
}
