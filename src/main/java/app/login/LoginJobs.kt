package app.login

import app.main.AppEvent
import app.main.AuthSessionManager
import app.main.ErrorsBottomSheetInteractor

/** The view model's login job (loginJob): the session's authorisation finishes the login as a success. */
internal class LoginInitBlock(private val viewModel: LoginViewModel) {
    suspend fun run() {
        viewModel.authEventBus.flow.collect {
            if (it == AppEvent.NotifyAuthenticated) viewModel.finishLogin(true)
        }
    }
}

/** The view model's second init job: a failed sign-in shows the error state, a cancelled one the initial state. */
internal class LoginFlowBlock(private val viewModel: LoginViewModel) {
    suspend fun run() {
        viewModel.authEventBus.flow.collect {
            when (it) {
                is AppEvent.Error -> viewModel.handleLoginError(it.exception)
                AppEvent.AuthNotSet, AppEvent.UnexpectedLoginType -> viewModel._userStateFlow.value = ContinuationState3
                AppEvent.UserCancelledLogin -> viewModel._userStateFlow.value = ContinuationState
                else -> {}
            }
        }
    }
}

/** Onboarding finished with a profile: the onboarding and its tutorial count as done. */
internal class ProfileBlock(private val viewModel: LoginViewModel) {
    suspend fun run() {
        viewModel.markOnboardingAsShown()
        viewModel.markOnboardTutorialAsCompleted()
    }
}

/** The login button's sign-in (ActionInvoker 2): the session's Google login. */
internal class LoginSuspendCoroutine(private val viewModel: LoginViewModel) {
    suspend fun run() = (viewModel.authInteractor as AuthSessionManager).login()
}

/** The login button while the network is unavailable (ActionInvoker 2): the error sheet is shown. */
internal class LoginAwaitCoroutine(private val viewModel: LoginViewModel) {
    suspend fun run() = (viewModel.errorsBottomSheetInteractor as ErrorsBottomSheetInteractor).runEvents()
}
