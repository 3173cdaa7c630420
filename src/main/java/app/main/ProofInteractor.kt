/*
 * Coordinates proofs of creation for tracks. On construction it launches its background work on
 * the app scope: loading every proof page, refreshing on proof results, polling, collecting,
 * syncing stored proofs and reacting to auth events. The page loader and the watcher each run in a
 * replaceable job, and every restart cancels the running job first. A successful page load syncs
 * the pages and then restarts the watcher. Single-proof reads query the Room DAO behind the
 * repository, while processing, updating and fetching run on the IO dispatcher.
 */
package app.main

import app.platform.ScopesProvider
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.auth.JsonParser
import app.database.dao.ScalarValueQuery
import app.database.dao.ProofItemDao
import app.database.dao.ProofSingleQuery
import app.di5.DispatchersImpl
import app.platform.AppContext
import app.proof.ProofLocalDataSource
import app.repository.AppStateRepository
import app.repository.BaseProofRepository
import app.repository.DateRepository
import app.repository.ProofRepository
import beltara.coroutines.IndexedFlowCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bridera.beltara.database.model.ProofItemDb
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofMusicId

class ProofInteractor(
    val scopesProvider: ScopesProvider,
    val dispatchers: AppContext,
    val tokensInteractor: Database,
    val premiumInteractor: PremiumInteractor,
    val profileInteractor: ConfigSource,
    val requestResultInteractor: ContactsSource,
    val authEventBus: JsonParser,
    val proofRepository: BaseProofRepository,
    val appStateRepository: AppStateRepository,
    val dateRepository: DateRepository,
) : ScreenStateListener {

    /**
     * The job is held so each restartPagesLoader call can cancel the previous load before starting
     * a new one.
     */
    private var pagesJob: Job? = null
    var watcherJob: Job? = null

    /**
     * requestMusicDetails sets this to the last track whose banner check was requested.
     */
    var currentMusicId: String? = null

    val tokenBalance = (tokensInteractor as SessionLimitsManager).proofLimitsState

    /**
     * This MutableSharedFlow has no replay, so values emitted while nobody collects are dropped.
     */
    val proofUpdates = MutableSharedFlow<AppAppEvent?>()
    val proofUpdatesReadOnly = proofUpdates.asSharedFlow()

    val proofEvents = MutableSharedFlow<ProofEvent?>()
    val proofEventsReadOnly = proofEvents.asSharedFlow()

    val proofResults = MutableSharedFlow<ProofItem?>()

    /**
     * The launches are independent. The watcher started here is restarted again once the pages
     * finish loading.
     */
    init {
        restartPagesLoader()
        scopesProvider.appScope().launch {
            RefreshProofsOnProofResultAction(this@ProofInteractor)()
        }

        restartWatcher()
        scopesProvider.appScope().launch {
            CollectFlowJob(this@ProofInteractor)(this)
        }
        // The stored proofs go to the server while online with proofs available.
        scopesProvider.appScope().launch {
            StartSyncJob(this@ProofInteractor)(this)
        }
        scopesProvider.appScope().launch {
            authEventBus.flow.collect(PlaybackEventSink(this@ProofInteractor, 0))
        }
    }

    /**
     * Cancels and restarts the proof watcher job.
     */
    fun restartWatcher() {
        // Cancelling first stops the previous polling job before its replacement is launched.
        watcherJob?.cancel()
        watcherJob = scopesProvider.appScope().launch {
            ProofPollingJob(this@ProofInteractor).run()
        }
    }

    /**
     * Cancels and restarts loading of all proof pages; on success the pages are synced
     * and the watcher is restarted.
     */
    fun restartPagesLoader() {
        pagesJob?.cancel()
        pagesJob = scopesProvider.appScope().launch {
            val all = ArrayList<ProofItem>()
            var page = 0
            // Pages are fetched one after another until the collected count reaches totalCount.
            while (true) {
                val result = proofRepository.loadProofPage(page)
                // Any failed page ends the whole load silently, so nothing is synced and the
                // watcher is not restarted.
                val proofsPage = result.getOrNull() ?: return@launch
                all.addAll(proofsPage.items)
                val totalCount = proofsPage.totalCount
                // A null totalCount counts as 0, which ends the load after the first page. With
                // totalCount 45 and pages of 20, it loads pages 0, 1 and 2 (20, 40, then 45 items)
                // and stops.
                if ((totalCount ?: 0) > all.size) page++ else break
            }
            // Sync gets the complete list at once, and only after every page has arrived.
            proofRepository.syncProofs(all)

            restartWatcher()
        }
    }

    /**
     * The work runs on the IO dispatcher, whatever dispatcher the caller is on.
     */
    suspend fun processProofItem(item: ProofItem) = withContext((dispatchers as DispatchersImpl).io) {
        ProcessProofItemAction(this@ProofInteractor, item)()
    }


    /**
     * Returns a flow of the proof items stored for [musicId].
     * Re-emits when the ProofItemDb table changes.
     */
    fun observeProofItem(musicId: String): IndexedFlowCollector {
        val dao = ((proofRepository as ProofRepository).proofLocalDataSource as ProofLocalDataSource).dao as ProofItemDao
        // This is Room's pooled statement with one bind slot, and index 1 takes the track id.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM ProofItemDb WHERE musicId = ?",
            1
        ).apply {
            bindString(1, musicId)
        }
        val query = ProofSingleQuery(dao, statement)
        val tableNames = arrayOf("ProofItemDb")
        // createFlow re-runs the query, outside a transaction, whenever Room invalidates the
        // ProofItemDb table.
        return IndexedFlowCollector(CoroutinesRoom.createFlow(dao.database, false, tableNames, query), 1)
    }

    /** Whether the account holds any proof of creation (the delete-account sheet warns of losing them). */
    suspend fun isProofEnabled(): Boolean =
        ((proofRepository as ProofRepository).proofLocalDataSource as ProofLocalDataSource).getAllProofs().isNotEmpty()

    /**
     * Checks whether a proof for [musicId] has its results saved, is downloading or is downloaded.
     */
    /** The proof banner's check for a track (updateProfileBanner, no banner shown yet) on the interactor's scope, as MusicRequestUpdater runs it. */
    fun requestMusicDetails(musicId: org.bridera.beltara.models.music.MusicRequestId) {
        currentMusicId = musicId.value
        // This is launched on scope() rather than appScope(), with no banner passed in.
        scopesProvider.scope().launch { ProfileBannerUpdater(this@ProofInteractor, musicId.value, null).run() }
    }

    suspend fun hasActiveProof(musicId: String): Boolean {
        val proofMusicId = ProofMusicId(musicId).value
        val proofDao = ((proofRepository as ProofRepository).proofLocalDataSource as ProofLocalDataSource).dao as ProofItemDao
        val attrs = listOf(
            ProofItemDb.Status.RESULTS_SAVED,
            ProofItemDb.Status.DOWNLOADING,
            ProofItemDb.Status.DOWNLOAD_SUCCESSFULLY,
        )
        // With three statuses this builds "... musicId = ? AND status IN (?,?,?))".
        val sql = buildString {
            append("SELECT EXISTS(SELECT 1 FROM ProofItemDb WHERE musicId = ? AND status IN (")
            appendPlaceholders(this, attrs.size)
            append("))")
        }
        // Slot 1 holds the track id and slots 2 to 4 hold the status strings, hence attrs.size +
        // 1.
        val statement = RoomSQLiteQuery.acquire(sql, attrs.size + 1).apply {
            bindString(1, proofMusicId)
            attrs.forEachIndexed { index, music -> bindString(index + 2, ProofItemDao.statusToString(music)) }
        }
        val query = ScalarValueQuery(proofDao, statement, 0)
        // SELECT EXISTS yields a single 0 or 1. The query runs outside a transaction with a fresh
        // cancellation signal, and its result is cast to Boolean.
        return CoroutinesRoom.execute(proofDao.database, false, CancellationSignal(), query) as Boolean
    }

    suspend fun updateProofItem(
        item: ProofItem
    ) = withContext((dispatchers as DispatchersImpl).io) {
        UpdateProofItemAction(this@ProofInteractor, item)()
    }

    /**
     * The musicId argument is wrapped as a ProofId for the repository lookup, which runs on the IO
     * dispatcher.
     */
    suspend fun fetchProofById(
        musicId: String
    ) = withContext((dispatchers as DispatchersImpl).io) { proofRepository.fetchProof(ProofId(musicId)) }
}
