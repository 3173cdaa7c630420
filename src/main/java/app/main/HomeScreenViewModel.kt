/*
 * Holds the home screen's load state and its background sync job. needLoadState starts at
 * NEED_LOAD and is exposed read-only through needLoadStateFlow. startSync keeps at most one
 * CombineLoadJob alive in updateJob, and isStale measures age against dateRepository's current
 * calendar.
 */
package app.main

import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.flow.model.HomeScreen
import app.flow.model.OnboardingScreen
import app.flow.model.ScreenKind
import app.flow.model.ScreenSpec
import app.repository.AppStateRepository
import app.repository.DateRepository
import app.repository.EmptyHolder
import app.repository.LangRepository
import app.repository.SyncPlaceholder
import app.platform.ScopesProvider

class HomeScreenViewModel(
    val scopesProvider: ScopesProvider,
    val mandatoryEventsInteractor: MandatoryEventsInteractor,
    val stylesDataInteractor: StylesViewModel,
    metaContentRepository: SyncPlaceholder,
    langContentRepository: EmptyHolder,
    val appStateRepository: AppStateRepository,
    val langRepository: LangRepository,
    val dateRepository: DateRepository,
    val trackerScreenNavigation: ScreenSpec
) : ScreenStateListener, BillingClient {

    var updateJob: Job? = null
    var lastSyncTime: Calendar? = null

    val needLoadState: MutableStateFlow<RetryState> = MutableStateFlow(NeedLoadState.NEED_LOAD)

    // Read-only view of the state above
    val needLoadStateFlow: StateFlow<RetryState> = needLoadState.asStateFlow()

    val tabs: List<ScreenKind> = listOf(
        OnboardingScreen.INSTANCE,
        HomeScreen.HOME
    )

    /**
     * Considers data stale if it is more than one hour older than the current date.
     */
    suspend fun isStale(lastUpdate: Calendar?): Boolean {
        // With no earlier update, the data counts as fresh, not stale.
        if (lastUpdate == null) return false
        val currentTime = dateRepository.getCalendar().timeInMillis
        // 3,600,000 ms is one hour, so a gap of 3,600,001 ms gives true and a gap of exactly
        // 3,600,000 ms gives false.
        return (currentTime - lastUpdate.timeInMillis) > 3_600_000L
    }

    fun startSync() {
        // Cancelling the previous job first means repeated calls restart the load rather than run
        // two loads side by side.
        updateJob?.cancel()
        updateJob = scopesProvider.scope().launch {
            CombineLoadJob(this@HomeScreenViewModel)(this)
        }
    }
}
