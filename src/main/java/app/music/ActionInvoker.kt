/*
 * Turns each numbered UI action into a zero-argument callback by pairing an action id with a
 * receiver. Each call to invoke checks the id and casts the receiver to the view model that id
 * expects: MusicDetailViewModel, LoginViewModel, ResourceHost, ProofViewModel or DebugViewModel. A
 * receiver of the wrong type throws ClassCastException. Long-running work is launched in the
 * receiver's viewModelScope, so it is cancelled together with that view model.
 */
package app.music

import androidx.lifecycle.viewModelScope
import app.content2.ResourceHost
import app.analytics.events.LoginAction
import dispatch.navigate
import app.debug2.ClearLogCoroutine
import app.debug2.CopyTextCoroutine
import app.debug2.DebugViewModel
import app.debug2.HistoryHidden
import app.debug2.HistoryShow
import app.debug2.LoadSubscriptionsCoroutine
import app.debug2.SetDebugModeCoroutine
import app.feature.InitialRefreshLambda
import app.feature.LimitsRefresh
import app.feature.LoadProofItemLambda
import app.feature.ProofOfCreationState
import app.feature.ProofViewModel
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.login.LoginAwaitCoroutine
import app.login.LoginCompleted
import app.login.LoginSuspendCoroutine
import app.login.LoginViewModel
import app.main.LoginRequestStatus
import app.main.ProfileFacade
import app.main.ResourcesInteractor
import app.main.ResultEmitter
import app.main.UiStateHolder
import app.main.PlayerState
import app.main.StartLoadingTextState
import app.navigation.LoginRoute
import app.navigation.Navigator
import app.navigation.SourceLaunch
import app.navigation.TutorialOnboardRoute
import app.navigation.openScreen
import commands.ExternalPage
import kotlinx.coroutines.launch
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.resources.ResTextName
import kotlin.jvm.functions.Function0

/**
 * Implements Function0, so an instance can be passed wherever a () -> Any? callback is expected;
 * actionId and receiver are fixed at construction and must match each other.
 */
class ActionInvoker(
    private val actionId: Int,
    private val receiver: Any
) : Function0<Any?> {
    /**
     * Every branch returns Unit except branch 5, which returns the saveable registry, and branch
     * 25, which throws.
     */
    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                val vm = receiver as MusicDetailViewModel

                // A signed-in profile opens the AlternateEffect sheet straight away; any other
                // profile state sends the user through login first.
                if (vm.profileRepository.profileState.value is ProfileState.Profile) {
                    vm.sheetState.value = AlternateEffect
                } else {
                    // 🔹 інакше → login flow
                    vm.loginJob?.cancel(null)

                    // The previous waiting job is cancelled before the new one is stored, so
                    // repeated taps leave at most one login waiter running.
                    vm.loginJob = vm.viewModelScope.launch(
                        block = WaitForLoginCoroutine(vm, null)
                    )

                    // The route gets SourceLaunch.REPORT under the SOURCE_LAUNCH key, so the login
                    // screen knows it was opened from this action.
                    vm.navigator.navigate(
                        LoginRoute,
                        mapOf(
                            "SOURCE_LAUNCH" to SourceLaunch.REPORT
                        )
                    )
                }
            }
            1 -> {
                val vm = receiver as LoginViewModel

                // Closing the login screen logs CLOSE and marks the login request as CANCELED.
                // finishLogin still receives the real profile check, so a profile that already
                // exists is reported as true.
                vm.eventsTracker.logLoginButton(LoginAction.CLOSE, null)

                (vm.loginRequestInteractor as UiStateHolder).stateFlow.value = LoginRequestStatus.CANCELED

                vm.finishLogin(
                    (vm.profileInteractor as ProfileFacade).profileState.value is ProfileState.Profile
                )
            }
            // The login button shows the error sheet while the network is unavailable, and completes
            // at once if a profile already exists. Otherwise it starts the Google login flow.
            2 -> {
                val vm = receiver as LoginViewModel

                when {
                    // Only an explicit false counts as offline; a null value falls through to the
                    // profile check.
                    vm.networkAvailable.value == false -> {
                        vm.viewModelScope.launch {
                            LoginAwaitCoroutine(vm).run()
                        }
                    }

                    (vm.profileInteractor as ProfileFacade).profileState.value is ProfileState.Profile -> {
                        // --- user already logged
                        vm._state.value = LoginCompleted
                        // A user who is already signed in needs no new login: the state becomes
                        // LoginCompleted, the screen closes once resumed, LOGIN is posted as the
                        // result, and the request is marked COMPLETED.
                        vm.navigator.closeWhenResumed()
                        (vm.requestResultInteractor as ResultEmitter).postResult(PlayerState.LOGIN)
                        (vm.loginRequestInteractor as UiStateHolder).stateFlow.value = LoginRequestStatus.COMPLETED
                    }

                    else -> {
                        // --- start login flow
                        vm.eventsTracker.logLoginButton(LoginAction.LOGIN_GOOGLE, null)

                        // LOGIN_GOOGLE is logged before the login coroutine starts.
                        vm.viewModelScope.launch {
                            LoginSuspendCoroutine(vm).run()
                        }
                    }
                }
            }
            3 -> {
                val vm = receiver as LoginViewModel

                // The terms link text from the resources is opened as a web URL.
                vm.navigator.openWebUrl(
                    (vm.resourcesInteractor as ResourcesInteractor).getText(ResTextName.TERMS_LINK)
                )
            }
            4 -> {
                val vm = receiver as LoginViewModel

                vm.navigator.openWebUrl(
                    (vm.resourcesInteractor as ResourcesInteractor).getText(ResTextName.PRIVACY_LINK)
                )
            }
            5 -> {
                val vm = receiver as ResourceHost

                // This is the only branch whose return value is not Unit.
                return vm.getSaveableRegistry()
            }
            6 -> {
                val vm = receiver as ProofViewModel

                // Only READY steps back one screen; INITIAL, CREATED and CREATING all close the
                // flow.
                when (vm.proofState) {
                    ProofOfCreationState.INITIAL -> vm.navigator.close()

                    ProofOfCreationState.READY -> vm.navigator.back()

                    ProofOfCreationState.CREATED -> vm.navigator.close()

                    ProofOfCreationState.CREATING -> vm.navigator.close()
                }
            }
            7 -> {
                val vm = receiver as ProofViewModel

                // The sheet is dismissed first. The external page opens only if an activity is
                // available; otherwise dismissing the sheet is the only effect.
                vm.bottomSheetState.value = BottomSheetDismissed

                (vm.navigator as Navigator).activityProvider
                    .getActivity()
                    ?.let {
                        it.navigate(ExternalPage)
                    }
            }
            8 -> {
                val vm = receiver as ProofViewModel

                vm.bottomSheetState.value = BottomSheetDismissed
            }
            9 -> {
                val vm = receiver as ProofViewModel

                // Delegates straight to the view model's primary action.
                vm.onPrimaryAction()
            }
            // Ids 10 and 11 do nothing and return Unit.
            10 -> {}
            11 -> {}
            12 -> {
                val vm = receiver as ProofViewModel

                vm.onSecondaryAction()
            }
            13 -> {
                val vm = receiver as ProofViewModel

                // Name needs at least 1 non-blank character
                if (vm.ownerNameState.value.trim().length < 1) {
                    // Trimming first makes both "" and "   " fail; "   " trims to "", whose length
                    // 0 is below 1.
                    vm.showToast(ResTextName.USERNAME_TOO_SHORT)
                }
            }
            14 -> {
                val vm = receiver as ProofViewModel

                // Name needs at least 1 non-blank character
                if (vm.ownerNameState.value.trim().length < 1) {
                    vm.showToast(ResTextName.TOAST_ENTER_AT_LEAST_1_CHARACTER)
                }
            }
            15 -> {
                val vm = receiver as ProofViewModel

                val text = vm.ownerNameState.value

                // Order matters. "" matches the first case and shows the empty-name toast. "  "
                // passes that case but trims to nothing, so it shows the one-character toast. Only
                // a name with content reaches the network check.
                when {
                    text.isEmpty() -> vm.showToast(ResTextName.PROOF_OF_CREATION_EMPTY_NAME_TOAST)
                    text.trim().length < 1 -> vm.showToast(ResTextName.TOAST_ENTER_AT_LEAST_1_CHARACTER)
                    // Offline runs the initial refresh; online runs the limits refresh instead.
                    !vm.networkAvailable.isNetworkAvailable() -> {
                        vm.viewModelScope.launch(
                            block = { InitialRefreshLambda(vm)() }
                        )
                    }
                    else -> {
                        vm.viewModelScope.launch(
                            block = { LimitsRefresh(vm)() }
                        )
                    }
                }
            }
            16 -> {
                val vm = receiver as ProofViewModel

                // Loads the proof item asynchronously in the view model's scope.
                vm.viewModelScope.launch(
                    block = { LoadProofItemLambda(vm)() }
                )
            }
            17 -> {
                val vm = receiver as ProofViewModel

                vm.navigator.openWebUrl(
                    vm.resourcesInteractor.getText(ResTextName.TERMS_LINK)
                )
            }
            18 -> {
                val vm = receiver as ProofViewModel

                vm.navigator.openWebUrl(
                    vm.resourcesInteractor.getText(ResTextName.PRIVACY_LINK)
                )
            }
            19 -> {
                val vm = receiver as ProofViewModel

                vm.bottomSheetState.value = BottomSheetDismissed
            }
            20 -> {
                val vm = receiver as DebugViewModel

                // With history showing, the action clears the log; with history hidden, it
                // navigates back.
                when (vm.historyState.value) {
                    is HistoryShow -> {
                        vm.viewModelScope.launch(
                            block = ClearLogCoroutine(vm, null)
                        )
                    }

                    HistoryHidden -> vm.navigator.back()
                }
            }
            21 -> {
                val vm = receiver as DebugViewModel

                val homeViewModel =
                    vm.mainViewModel.homeViewModel

                // The home loading text is set to COMMON_ERROR before reload, so the reload starts
                // in the error state.
                homeViewModel.startLoadingText.value =
                    StartLoadingTextState.COMMON_ERROR

                homeViewModel.reload()
            }
            22 -> {
                val vm = receiver as DebugViewModel

                vm.viewModelScope.launch(
                    block = CopyTextCoroutine(vm, null)
                )
            }
            23 -> {
                val vm = receiver as DebugViewModel

                vm.viewModelScope.launch(
                    block = ClearLogCoroutine(vm, null)
                )
            }
            24 -> {
                val vm = receiver as DebugViewModel

                vm.navigator.openScreen(
                    TutorialOnboardRoute
                )
            }
            25 -> {
                // Throws a Throwable rather than an Exception, so handlers that catch only
                // Exception let it pass.
                throw Throwable(
                    "Custom crash from debug panel"
                )
            }
            26 -> {
                val vm = receiver as DebugViewModel

                vm.viewModelScope.launch(
                    block = LoadSubscriptionsCoroutine(vm, null)
                )
            }
            27 -> {
                val vm = receiver as DebugViewModel

                val subscriptions =
                    vm.mainViewModel.subscriptionRepository

                val purchase =
                    subscriptions.lastPurchase.value

                val billing =
                    subscriptions.billing

                // The last purchase is consumed only if one exists, but queryPurchases runs in
                // both cases.
                if (purchase != null) {
                    billing.consume(purchase)
                }

                billing.queryPurchases()
            }
            28 -> {
                val vm = receiver as DebugViewModel

                vm.mainViewModel
            }
            else -> {
                // Every id not listed above, including negative ones, launches the debug-mode
                // coroutine.
                val vm = receiver as DebugViewModel

                vm.viewModelScope.launch(
                    block = SetDebugModeCoroutine(vm, null)
                )
            }
        }
        return Unit
    }
}
