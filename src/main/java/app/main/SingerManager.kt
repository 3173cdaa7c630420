package app.main

import app.analytics.events.RecordStartEvents
import app.auth.AuthEventBus
import app.platform.ScopesProvider
import app.datastore.BasePreferences
import app.flow.MappedFlow
import app.preferences.SingerPreferences
import app.repository.DateRepository
import app.singer.data.SingerRepository
import app.singer.data.SingerItemMapper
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

class SingerManager(
    private val scopesProvider: ScopesProvider,
    tokensInteractor: SingerInteractor,
    private val featureFlagInteractor: FeatureFlagInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val authEventBus: AuthEventBus,
    private val singerRepository: SingerRepository,
    private val dateRepository: DateRepository,
    private val eventsTracker: RecordStartEvents,
) : SingerRecordInteractor {

    private val singerItems = MappedFlow(singerRepository.singerItemsFlow, 5)
    private val singerBriefState = MutableStateFlow(SingerItemBrief.undefined)
    private val singerBrief: StateFlow<SingerItemBrief> =
        singerBriefState.asStateFlow()
    private val recordIdState = MutableStateFlow(RecordId.undefined)
    private var observeJob: Job? = null
    private var syncJob: Job? = null
    private val tokenState = tokensInteractor.tokenState
    private val refreshRequests = MutableSharedFlow<Unit>()
    private val events: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val eventsFlow: SharedFlow<Unit> = events.asSharedFlow()

    /**
     * The token refresh is requested before both observers start. They run in the shared scope, so
     * they outlive construction and stop only when that scope is cancelled.
     */
    init {
        tokensInteractor.refresh()
        scopesProvider.scope().launch {
            observeSinger()
        }
        scopesProvider.scope().launch {
            observeProofs()
        }
    }

    /**
     * Formats the pattern with the stored cover number, with 1 passed as the fallback. For
     * example, the pattern "Cover %d" with nothing stored gives "Cover 1".
     */
    suspend fun buildCoverName(): RecordName {
        val preferences = singerRepository.preferences
        val coverNumber = BasePreferences.getInt(1, preferences.dataStore, SingerPreferences.COVER_NUMBER_KEY)
        val pattern = resourcesInteractor.getText(name = ResTextName.COVER_SINGER_NAME_PATTERN)
        val name = RecordName(value = pattern.format(coverNumber))
        return name
    }

    private suspend fun observeSinger() {
    }

    private suspend fun observeProofs() {
    }

    private suspend fun syncSingers() {
    }

    private suspend fun runBackgroundTask() {
    }

    private suspend fun syncProofs() {
    }

    override suspend fun loadSinger(id: String): Result<Any> {
        val singer = singerRepository.fetchSingerItem(id = id)
        return singer
    }

    override fun startBackgroundTask() {
        scopesProvider.scope().launch {
            runBackgroundTask()
        }
    }

    override fun ensureSyncRunning() {
        if (featureFlagInteractor.isEnabled() == true) {
            // Launches only when no job is live, so repeated calls do not stack jobs. Nothing
            // starts when the flag is false or null.
            if (observeJob == null || !observeJob!!.isActive) {
                observeJob = scopesProvider.scope().launch {
                    syncProofs()
                }
            }
        }
    }

    override fun restartSync() {
        // The old job is cancelled even when the flag is off, so at most one syncSingers job is
        // live.
        syncJob?.cancel()
        if (featureFlagInteractor.isEnabled() == true) {
            syncJob = scopesProvider.scope().launch {
                syncSingers()
            }
        }
    }

    override fun getSingerBrief(): StateFlow<SingerItemBrief> = singerBrief

    override suspend fun createSingerFromRecord(file: RecordFile): Result<SingerItem> {
        val id: String = UUID.randomUUID().toString()
        val recordId = RecordId(value = id)
        val urlResult = singerRepository.createSingerFile(file = file)
        // Returns this failure before a name is built or anything is stored.
        val recordUrl: RecordUrl = urlResult.getOrElse { return Result.failure(it) }
        val name = buildCoverName()
        val durationSeconds = DurationSeconds(
            seconds = file.durationSeconds,
        )
        val sizeBytes = FileSizeBytes(
            bytes = file.sizeBytes,
        )
        val singerItem = SingerItem(
            id = recordId,
            name = name,
            status = AudioRecordItem.Status.NOT_PROCESSED,
            duration = durationSeconds,
            size = sizeBytes,
            fileName = null,
            url = recordUrl,
            date = dateRepository.getCalendar(),
            source = file.source,
            progress = Int.MIN_VALUE,
        )
        val localDataSource = singerRepository.localDataSource
        val dbItem = SingerItemMapper.toDbItem(item = singerItem)
        // Inserted only after a URL was obtained, so every row written here has one.
        localDataSource.dao.insert(singerItemDb = dbItem)
        return Result.success(singerItem)
    }

    override suspend fun resetRecord(id: String) {
        val preferences = singerRepository.preferences
        BasePreferences.putString(id, preferences.dataStore, SingerPreferences.RECORD_ID_KEY)
        recordIdState.value = RecordId.undefined
    }

    override suspend fun loadSingerBrief(id: RecordId, name: String): Result<SingerItem> {
        val result = singerRepository.createSingerItem(id = id, name = name)
        if (result.isSuccess) {
            // The update applies only when the brief still has this id, so a result for another
            // record leaves it alone. Failures also leave it unchanged.
            if (singerBriefState.value.id == id) {
                singerBriefState.value =
                    SingerItemBrief(
                        id = id,
                        name = name,
                        userId = null,
                    )
            }
        }
        return result
    }

    override suspend fun saveSinger(item: SingerItem): Result<Any> {
        val saved = singerRepository.requestSinger(singerSongItem = item)
        return saved
    }
}
