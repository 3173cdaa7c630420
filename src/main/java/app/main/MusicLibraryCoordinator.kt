/*
 * Coordinates the music library: it loads pages of music with retries, resubmits items that failed
 * moderation, refreshes single items and looks items up by key. Construction builds a count flow
 * of successfully downloaded items from the local database and starts three observer coroutines in
 * the provider's scope. A busy flag is held in a mutable state flow and exposed read-only as busy.
 * Only the latest reload job is kept, so restarting observation replaces the previous one.
 */
package app.main

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.platform.ScopesProvider
import app.database.dao.MusicItemDao
import beltara.coroutines.MusicItemRepository
import app.emit.ValueHelpers
import app.auth.JsonParser
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.OnboardingPrefs
import app.flow.model.ScreenSpec
import app.manager.AppStateSource
import app.repository.DateRepository
import app.repository.FirstLaunchMarker
import app.library.MusicLibraryRepository
import app.repository.MusicRepositoryImpl
import org.bridera.beltara.database.model.MusicItemDb
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPage
import org.bridera.beltara.models.music.MusicRequestId

class MusicLibraryCoordinator(val scopesProvider: ScopesProvider, val mandatoryEventsInteractor: MandatoryEventsInteractor, private val featureFlagInteractor: FeatureFlagInteractor, val authEventBus: JsonParser, val musicLibraryRepository: MusicLibraryRepository, val dateRepository: DateRepository, val appStateRepository: AppStateSource, private val firstLaunchRepository: FirstLaunchMarker, val trackerScreenNavigation: ScreenSpec) : OnboardingCoordinator, ArtistRepository, MusicInteractor {
    val _busy: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Holds the latest reload coroutine so restartObserving can cancel it before launching
     * another.
     */
    private var reloadJob: Job? = null
    val busy: StateFlow<Boolean> = this._busy.asStateFlow()
    /**
     * Assigned in init; emits the number of stored items whose status is
     * DOWNLOAD_TRACKS_SUCCESSFULLY.
     */
    val itemsFlow: Flow<Int>

    init {
        val musicItemRepository = (musicLibraryRepository as MusicRepositoryImpl).musicLocalDataSource as MusicItemRepository
        this.itemsFlow = musicItemRepository.dao.observeMusicItemsCountByPlayStatusAndStatuses(listOf(MusicItemDb.Status.DOWNLOAD_TRACKS_SUCCESSFULLY))
        // Each observer runs in its own coroutine in the provider's scope; the alarm job also
        // receives the scope it was launched in.
        scopesProvider.scope().launch { combineFlows(this@MusicLibraryCoordinator) }
        scopesProvider.scope().launch { ObserveAppStateCoroutine(this@MusicLibraryCoordinator).run() }
        scopesProvider.scope().launch { ObserveAlarmTasksJob(this@MusicLibraryCoordinator).run(this) }
    }

    suspend fun retryModerationFailed(scope: CoroutineScope, items: ArrayList<MusicItem>): Boolean {
        val onboardingPrefs = this.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs
        // Once the stored flag is true, the retry pass is skipped entirely.
        if (CoroutineInvoker.readValueOrDefault(false, onboardingPrefs.dataStore, OnboardingPrefs.secondFlagKey)) {
            return false
        }
        val failedItems = items.filter { it.status == MusicItem.Status.ERROR_MODERATION_FAILED }
        // Each moderation-failed item is resubmitted concurrently in the caller's scope.
        val tasks = failedItems.map { next -> scope.async { MusicRequestLambda(this@MusicLibraryCoordinator, next).invoke(this) } }
        // The flag is set only when no failed items are found, so later calls stop retrying; while
        // failures exist it stays unset.
        if (tasks.isEmpty()) {
            CoroutineInvoker.writeValue(true, onboardingPrefs.dataStore, OnboardingPrefs.secondFlagKey)
            return false
        }
        tasks.awaitAll()
        return true
    }

    suspend fun fetchMusicPageWithRetry(page: Int, cursor: Long?): Result<MusicPage> {
        // The counter is decremented before each load and checked after, so 5 allows up to six
        // loads of 40 items: the sixth runs at -1 and ends the loop.
        var attempts = 5
        var res: Result<MusicPage>
        do {
            attempts--
            res = this.loadMusicPage(page, 40, cursor)
        } while (res.isFailure && attempts >= 0)
        return res
    }

    suspend fun syncPlaylist(id: String) {
        (this.musicLibraryRepository as MusicRepositoryImpl).refreshMusicItem(MusicRequestId(id), true)
    }

    override fun restartObserving() {
        // Cancelling first keeps at most one reload launched from here running.
        this.reloadJob?.cancel(null)
        this.reloadJob = this.scopesProvider.scope().launch { ReloadCoroutine(this@MusicLibraryCoordinator).invoke() }
    }

    suspend fun loadMusicPage(page: Int, pageSize: Int, cursor: Long?): Result<MusicPage> {
        val results = (this.musicLibraryRepository as MusicRepositoryImpl).fetchMusicPage(page, pageSize, cursor, this.featureFlagInteractor.isCoverActive())
        if (results.isSuccess) {
            val musicPage = results.getOrNull()
            // A successful but null page is turned into a failure, so callers only see non-null
            // pages on success.
            return if (musicPage == null) ValueHelpers.createFailure("results is empty") else Result.success(musicPage)
        }
        return Result.failure(results.exceptionOrNull()!!)
    }

    suspend fun loadStatusByKey(key: String) = (this.musicLibraryRepository as MusicRepositoryImpl).observeMusicItemById(key)

    override suspend fun loadStatusByKey(requestId: MusicRequestId): MusicItem? = this.musicLibraryRepository.getMusicItem(requestId)
}
