package app.music

import androidx.lifecycle.viewModelScope
import app.feedback.AlternateEffect
import app.flow.message.TextFactory
import app.main.RequestState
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
     * and [MusicDetailViewModel.deleteJob] is cancelled afterwards; other states are ignored.
     */
    suspend operator fun invoke(requestState: RequestState) {
        // Each branch waits 400 ms. If collectLatest cancels this call during the wait, the reset
        // and deleteJob cancel below never run for that state.
        when (requestState) {
            RequestState.FINISHED -> {
                val profileState = viewModel.profileInteractor.profileStore.state.value
                // If no profile is loaded, nothing is shown, but the request is still reset.
                if (profileState is ProfileState.Profile) {
                    delay(400)
                    viewModel.mutableMenuState.value = AlternateEffect
                }
            }
            RequestState.NOT_SIGNED -> {
                delay(400)
                // A toast is only shown when no event is already visible, so an existing one is
                // never replaced.
                if (viewModel.mutableEventState.value !is VisibleState) {
                    val textModel = viewModel.resourcesInteractor.getText(ResTextName.REPORT_SIGN_IN_REQUIRED_TOAST)
                    viewModel.mutableEventState.value = VisibleState(TextFactory.create(textModel))
                    // Dismissal is launched in viewModelScope so it keeps running if this handler
                    // is cancelled.
                    viewModel.viewModelScope.launch {
                        EventDismissAction(viewModel).run(this)
                    }
                }
            }
            else -> return
        }
        viewModel.loginRequestInteractor.reset()
        viewModel.deleteJob?.cancel()
    }
}
