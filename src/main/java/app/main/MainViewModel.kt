package app.main

import app.billing.BillingRepository
import app.billing.DebugRepository
import app.platform.AppContext
import app.platform.ScopesProvider
import app.repository.AppInfoRepository
import app.repository.CoverRepository
import app.repository.DateRepository
import app.repository.FirstLaunchMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import interactors.ContentDataInteractor
import kotlinx.coroutines.launch

class MainViewModel(
    scopesProvider: ScopesProvider,
    private val dispatchersProvider: AppContext,
    private val analyticsInteractor: AnalyticsInteractor,
    private val contentDataInteractor: ContentDataInteractor,
    private val appInfoRepository: AppInfoRepository,
    val dateRepository: DateRepository,
    val debugRepository: DebugRepository,
    val billingRepository: BillingRepository,
    val firstLaunchRepository: FirstLaunchMarker,
    val coverRepository: CoverRepository,
    /** The home screen's view model (HomeScreenViewModel), whose content the panel's "Restart Loading content" loads again. */
    val homeViewModel: ScreenStateListener,
) : DebugScreenInteractor {

    /**
     * Only the read-only view leaves this class, so only code holding _title can change the title.
     */
    private val _title = MutableStateFlow("")
    private val title = _title.asStateFlow()

    fun getTitle(): StateFlow<String> = title

    // Single-value flow holding the current value
    fun getCurrentTitle(): Flow<String?> = flowOf(analyticsInteractor.qonversion.stateFlow.value)

    fun getDebugInfo(): Flow<DebugInfo> = debugRepository.debugInfo()

    fun getFirstLaunch(): Flow<FirstLaunch> = firstLaunchRepository.getFirstLaunch()

    /**
     * flowOn moves only the upstream connectionState work onto the io dispatcher; collectors keep
     * their own context.
     */
    fun getBillingState(): Flow<BillingState> =
        billingRepository.connectionState
            .flowOn(dispatchersProvider.io)

    fun getDebugMode(): Flow<Boolean> = debugRepository.debugMode()

    fun getAppInfo(): Flow<AppInfo> = debugRepository.appInfo()

    fun getCoverState(): Flow<CoverState> = debugRepository.coverState()

    init {
        // Runs once per instance at construction, before anyone can collect getBillingState.
        billingRepository.connect()
        scopesProvider.scope().launch {
        }
    }
}
