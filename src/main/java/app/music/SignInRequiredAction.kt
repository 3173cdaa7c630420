package app.music

import androidx.lifecycle.viewModelScope
import app.feedback.AlternateEffect
import app.main.ProfileFacade
import app.main.UiStateHolder
import app.recording2.Visible as VisibleState
import app.flow.message.TextFactory
import app.main.LoginRequestStatus as RequestState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.resources.ResTextName

/**
 * Reacts to login request state changes collected by [RequestStateAction].
 */
internal class SignInRequiredAction(
    private val viewModel: MusicDetailViewModel,
) {
    /**
     * Handles a login request state. For the handled states the login request is reset
     * and [MusicDetailViewModel.loginJob] (the wait for the login) is cancelled afterwards; other states are ignored.
     */
    suspend operator fun invoke(requestState: RequestState) {
        // Each branch waits 400 ms. If collectLatest cancels this call during the wait, the reset
        // and loginJob cancel below never run for that state.
        when (requestState) {
            RequestState.COMPLETED -> {
                val profileState = (viewModel.profileInteractor as ProfileFacade).profileState.value
                // If no profile is loaded, nothing is shown, but the request is still reset.
                if (profileState is ProfileState.Profile) {
                    delay(400)
                    viewModel.mutableMenuState.value = AlternateEffect
                }
            }
            RequestState.CANCELED -> {
                delay(400)
                // A toast is only shown when no event is already visible, so an existing one is
                // never replaced.
                if (viewModel.mutableEventState.value !is VisibleState) {
                    val textModel = viewModel.resourcesInteractor.getText(ResTextName.REPORT_SIGN_IN_REQUIRED_TOAST)
                    viewModel.mutableEventState.value = VisibleState(TextFactory.fromString(textModel))
                    // Dismissal is launched in viewModelScope so it keeps running if this handler
                    // is cancelled.
                    viewModel.viewModelScope.launch {
                        viewModel.delayedClearContinuation()
                    }
                }
            }
            else -> return
        }
        (viewModel.loginRequestInteractor as UiStateHolder).reset()
        viewModel.loginJob?.cancel()
    }
}
