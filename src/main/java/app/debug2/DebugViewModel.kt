package app.debug2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.network.ConfigStore
import app.main.DebugScreenInteractor
import app.main.HomeScreenViewModel
import app.main.MainViewModel
import app.main.NeedLoadState
import app.repository.SubscriptionRepository
import app.navigation.Navigator2
import app.navigation.TutorialOnboardRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the debug screen state. Every flow comes from the interactor, which must be a
 * MainViewModel, or construction throws.
 */
class DebugViewModel(
    val navigator: Navigator2,
    val debugScreenInteractor: DebugScreenInteractor,
    val copyTextUseCase: ConfigStore,
) : ViewModel() {
    /**
     * The debug coroutines in this package write to stateFlow. The screen reads it through the
     * read-only state.
     */
    val stateFlow = MutableStateFlow<HistoryItem>(HistoryHidden)
    val state = stateFlow.asStateFlow()

    val title = (debugScreenInteractor as MainViewModel).getTitle()

    /**
     * Collected eagerly in viewModelScope from creation. It holds null until a title is emitted.
     */
    val currentTitle = (debugScreenInteractor as MainViewModel).getCurrentTitle().stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    /**
     * The boolean flows from here on start as false until their sources emit.
     */
    val billingState = (debugScreenInteractor as MainViewModel).getBillingState().stateIn(
        viewModelScope, SharingStarted.Eagerly, false
    )

    val firstLaunch = (debugScreenInteractor as MainViewModel).getFirstLaunch().stateIn(
        viewModelScope, SharingStarted.Eagerly, false
    )
    val appInfo = (debugScreenInteractor as MainViewModel).getAppInfo().stateIn(
        viewModelScope, SharingStarted.Eagerly, false
    )
    val debugInfo = (debugScreenInteractor as MainViewModel).getDebugInfo().stateIn(
        viewModelScope, SharingStarted.Eagerly, false
    )

    val debugMode = (debugScreenInteractor as MainViewModel).getDebugMode().stateIn(
        viewModelScope, SharingStarted.Eagerly, false
    )
    val coverState = (debugScreenInteractor as MainViewModel).getCoverState().stateIn(
        viewModelScope, SharingStarted.Eagerly, false
    )

    /** The panel's five switches, in its order; each stores its flag in a launch of its own. */
    fun onBillingInitWaitingUpdate(value: Boolean) {
        viewModelScope.launch { syncData(this@DebugViewModel, value) }
    }

    fun onPermanentSubscriptionUpdate(value: Boolean) {
        viewModelScope.launch { reload(this@DebugViewModel, value) }
    }

    fun onAnalyticsFullCohortUpdate(value: Boolean) {
        viewModelScope.launch { resetData(this@DebugViewModel, value) }
    }

    fun onMockDataModeUpdate(value: Boolean) {
        viewModelScope.launch { loadState(this@DebugViewModel, value) }
    }

    fun onUseShortApiTokenExpirationUpdate(value: Boolean) {
        viewModelScope.launch { refresh(this@DebugViewModel, value) }
    }

    /** Tapping the user id line copies the current title. */
    fun onUserIdCopyClicked() {
        viewModelScope.launch { copyText(this@DebugViewModel) }
    }

    fun onCloseHistoryRecordsDialog() {
        viewModelScope.launch { clearLog(this@DebugViewModel) }
    }

    /** ActionInvoker 20: back closes the shown history first, else leaves the panel. */
    fun onBackPressed() {
        when (stateFlow.value) {
            is HistoryShow -> viewModelScope.launch { clearLog(this@DebugViewModel) }
            HistoryHidden -> navigator.closeWhenResumed()
        }
    }

    /** ActionInvoker 24. */
    fun onTutorialOnboardClicked() {
        navigator.navigate(TutorialOnboardRoute.instance)
    }

    /** ActionInvoker 25: crashes on purpose. */
    fun onCrashClicked() {
        throw Throwable("Custom crash from debug panel")
    }

    /** ActionInvoker 26: opens the subscription history dialog. */
    fun onShowSubsHistoryClicked() {
        viewModelScope.launch { loadSubscriptions(this@DebugViewModel) }
    }

    /** ActionInvoker 27: consumes the last purchase, when there is one, and queries the purchases again either way. */
    fun onConsumeLifetimeProductClicked() {
        val subscriptions = (debugScreenInteractor as MainViewModel).billingRepository as SubscriptionRepository
        val purchase = subscriptions.activePurchaseState.value
        val billing = subscriptions.billingConnectionManager
        if (purchase != null) {
            billing.consume(purchase)
        }
        billing.restorePurchases()
    }

    /** ActionInvoker 28: the program's body reads the debug interactor and does nothing else. */
    fun onConsumeAllSomeProductsClicked() {
        debugScreenInteractor as MainViewModel
    }

    /** ActionInvoker's else case: the cover tutorial shows again. */
    fun onResetTutorialsClicked() {
        viewModelScope.launch { setDebugMode(this@DebugViewModel) }
    }

    /** ActionInvoker 21: the home content shows the common error while it loads again. */
    fun onRestartLoadingContentClicked() {
        val homeViewModel = (debugScreenInteractor as MainViewModel).homeViewModel as HomeScreenViewModel
        homeViewModel.needLoadState.value = NeedLoadState.COMMON_ERROR
        homeViewModel.startSync()
    }
}
