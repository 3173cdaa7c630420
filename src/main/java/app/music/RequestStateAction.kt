package app.music

import app.main.LoginRequestStatus as RequestState
import app.main.UiStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Collects the login request state and then marks the login as requested. */
internal class RequestStateAction(private val viewModel: MusicDetailViewModel) {
    suspend fun run(scope: CoroutineScope) {
        // collectLatest cancels the handling of a state, including its delay, as soon as a newer
        // state arrives.
        (viewModel.loginRequestInteractor as UiStateHolder).state.collectLatest { SignInRequiredAction(viewModel)(it) }
        (viewModel.loginRequestInteractor as UiStateHolder).stateFlow.value = RequestState.INITIAL
    }
}
