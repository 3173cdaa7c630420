/*
 * Keeps the state for singer records and starts their background work. Construction refreshes the
 * singer limits and launches library observation in the provider's scope. The class exposes state
 * flows for the current brief, the current record id and the limits. It creates singer items from
 * record files by saving the file, building a name and inserting a row through the local DAO. Sync
 * jobs start only while the cover feature flag returns true.
 */
package app.main

import app.analytics.events.RecordStartEvents
import app.auth.JsonParser as AuthEventBus
import app.platform.ScopesProvider
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.SettingsDataSource
import app.repository.DateRepository
import app.singer.data.SingerRepository
import domain.ActivityEvent
import app.database.dao.insert
import app.singer.data.SingerLocalDataSourceImpl
import app.singer.data.toDbItem
import repository.SingerRepositoryImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.FileSizeBytes
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.resources.ResTextName
import org.bridera.beltara.models.singer.SingerItem
import org.bridera.beltara.models.singer.SingerItemBrief
import java.util.UUID

/**
 * tokensInteractor is used only during construction, where it is cast to SessionLimitsManager; any
 * other Database implementation makes construction throw ClassCastException.
 */
class SingerManager(
    private val scopesProvider: ScopesProvider,
    tokensInteractor: Database,
    private val featureFlagInteractor: FeatureFlagInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    val authEventBus: AuthEventBus,
    val singerRepository: SingerRepository,
    private val dateRepository: DateRepository,
    val eventsTracker: RecordStartEvents,
) : SingerInteractor {

    /**
     * This exposes the implementation's singer item flow directly, so singerRepository must be a
     * SingerRepositoryImpl.
     */
    val pager = (singerRepository as SingerRepositoryImpl).singerItemsFlow
    /**
     * The value starts as Undefined. loadSingerBrief replaces it only when the stored id equals
     * the id it was given.
     */
    val singerBriefState = MutableStateFlow(SingerItemBrief.Undefined)
    /**
     * This is the read-only view that getSingerBrief returns.
     */
    internal val singerBrief: StateFlow<SingerItemBrief> =
        singerBriefState.asStateFlow()
    val recordIdState = MutableStateFlow(RecordId.Undefined)
    /**
     * ensureSyncRunning checks this job, so a call made while it is still active launches nothing.
     */
    private var observeJob: Job? = null
    /**
     * restartSync cancels this job and then replaces it.
     */
    private var syncJob: Job? = null
    val tokenState = (tokensInteractor as SessionLimitsManager).singerLimitsState
    private val refreshRequests = MutableSharedFlow<Unit>()
    /**
     * With no replay or buffer, emit suspends until every current subscriber has received the
     * event. An event emitted while nothing subscribes is dropped.
     */
    internal val events: MutableSharedFlow<ActivityEvent> = MutableSharedFlow()
    val eventsFlow: SharedFlow<ActivityEvent> = events.asSharedFlow()

    /**
     * The limits refresh runs synchronously first. The two observers are separate coroutines, so
     * they run at the same time rather than one after the other.
     */
    init {
        (tokensInteractor as SessionLimitsManager).refreshSingerLimits()
        scopesProvider.scope().launch {
            observeSinger()
        }
        scopesProvider.scope().launch {
            observeProofs()
        }
    }

    /**
     * The counter defaults to 1 when nothing is stored, and this method never increments it. Two
     * calls in a row therefore produce the same name.
     */
    suspend fun buildCoverName(): RecordName {
        val preferences = (singerRepository as SingerRepositoryImpl).singerPrefsDataSource as SettingsDataSource
        val coverNumber = CoroutineInvoker.readValueOrDefault(1, preferences.dataStore, SettingsDataSource.COVER_NUMBER_KEY)
        val pattern = resourcesInteractor.getText(name = ResTextName.COVER_SINGER_NAME_PATTERN)
        val name = RecordName(value = pattern.format(coverNumber))
        return name
    }

    private suspend fun observeSinger() {
        CollectLibraryJob(this).run()
    }

    private suspend fun observeProofs() {
    }

    private suspend fun syncSingers() {
        SingerCoverSyncCoroutine(this).run()
    }

    private suspend fun runBackgroundTask() {
        loadSingerPages()
    }

    private suspend fun syncProofs() {
    }

    override suspend fun loadSinger(id: String): Result<Any> {
        val singer = singerRepository.fetchSingerItem(id = RecordId(id))
        return singer
    }

    /**
     * The method returns at once, without waiting for the background load to finish.
     */
    override fun startBackgroundTask() {
        scopesProvider.scope().launch {
            runBackgroundTask()
        }
    }

    /**
     * Comparing with == true means that both null and false skip the launch. A new job starts only
     * when there is none or the previous one is no longer active.
     */
    override fun ensureSyncRunning() {
        if (featureFlagInteractor.isCoverActive() == true) {
            if (observeJob == null || !observeJob!!.isActive) {
                observeJob = scopesProvider.scope().launch {
                    syncProofs()
                }
            }
        }
    }

    /**
     * The cancel happens before the flag check, so calling this while the flag is off stops the
     * running sync and starts nothing in its place.
     */
    override fun restartSync() {
        syncJob?.cancel()
        if (featureFlagInteractor.isCoverActive() == true) {
            syncJob = scopesProvider.scope().launch {
                syncSingers()
            }
        }
    }

    override fun getSingerBrief(): StateFlow<SingerItemBrief> = singerBrief

    /**
     * A fresh random UUID becomes the record id. The file is saved first, so a failed save returns
     * before any name is built or any row is written.
     */
    override suspend fun createSingerFromRecord(file: RecordFile): Result<SingerItem> {
        val id: String = UUID.randomUUID().toString()
        val recordId = RecordId(value = id)
        val urlResult = singerRepository.saveRecordFile(file = file)
        // The return inside getOrElse exits createSingerFromRecord itself and passes the save
        // failure back to the caller.
        val recordUrl: RecordUrl = urlResult.getOrElse { return Result.failure(it) }
        val name = buildCoverName()
        val durationSeconds = DurationSeconds(
            value = file.durationSeconds,
        )
        val sizeBytes = FileSizeBytes(
            value = file.sizeBytes,
        )
        val singerItem = SingerItem(
            id = recordId,
            name = name,
            status = AudioRecordItem.Status.NOT_PROCESSED,
            durationSeconds = durationSeconds,
            fileSize = sizeBytes,
            urlLocal = recordUrl,
            timestamp = dateRepository.getCalendar(),
            source = file.source,
            order = Int.MIN_VALUE,
        )
        // This reaches past the repository interface to the DAO, which requires the concrete
        // implementation types. An exception thrown by the insert propagates and is not wrapped in
        // a failure Result.
        val localDataSource = (singerRepository as SingerRepositoryImpl).singerLocalDataSource as SingerLocalDataSourceImpl
        val dbItem = singerItem.toDbItem()
        localDataSource.dao.insert(singerItemDb = dbItem)
        return Result.success(singerItem)
    }

    /**
     * The given id is persisted under the current singer key, while the in-memory record id is set
     * back to Undefined.
     */
    override suspend fun resetRecord(id: String) {
        val preferences = (singerRepository as SingerRepositoryImpl).singerPrefsDataSource as SettingsDataSource
        CoroutineInvoker.writeValue(id, preferences.dataStore, SettingsDataSource.CURRENT_SINGER_ID_KEY)
        recordIdState.value = RecordId.Undefined
    }

    /**
     * The repository result is returned either way. The brief state changes only on success and
     * only when the current brief already carries this id.
     */
    override suspend fun loadSingerBrief(id: RecordId, name: String): Result<SingerItem?> {
        val result = singerRepository.createSingerItem(id = id, name = name)
        if (result.isSuccess) {
            if (singerBriefState.value.id == id) {
                singerBriefState.value =
                    SingerItemBrief(
                        id = id,
                        name = RecordName(name),
                    )
            }
        }
        return result
    }

    override suspend fun saveSinger(item: SingerItem): Result<SingerItem> {
        // The result is returned unchanged, and the job launched on success does not delay the
        // return.
        val saved = singerRepository.requestSinger(singerItem = item)
        // A singer sent for training asks the screen for its training sheet (TertiaryFlowCollector).
        if (saved.isSuccess) scopesProvider.scope().launch { DelayedEmitJob(this@SingerManager).run() }
        return saved
    }
}
