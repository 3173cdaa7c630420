/*
 * Coordinates voice recordings: it exposes flows for the voice list, the selected voice brief and
 * record id, and the vocal limits, and it creates, renames, uploads and deletes voice items
 * through the repository. Construction starts the paging watcher, refreshes billing limits and
 * launches three background collectors. Several members cast collaborators to concrete types
 * (VoiceRepositoryImpl, SessionLimitsManager, UserPrefsDataSource), so those casts throw if other
 * implementations are passed in. Restarting the watcher or sync job cancels the previous job
 * before launching a new one.
 */
package app.main

import app.analytics.events.RecordStartEvents
import app.auth.JsonParser
import app.platform.ScopesProvider
import app.repository.Analytics
import app.repository.DateRepository
import app.domain.Synchronizer
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.UserPrefsDataSource
import app.repository.LangRepository
import app.repository.VoiceRepositoryImpl
import app.voice.mapToDbItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.bridera.beltara.models.voice.VocalLimits
import org.bridera.beltara.models.resources.ResTextName
import org.bridera.beltara.models.voice.VoiceItem
import org.bridera.beltara.models.voice.VoiceItemBrief
import java.util.UUID

/**
 * Manages voice record items.
 */
class VoiceRecordManager(
    val scopesProvider: ScopesProvider,
    tokensInteractor: Database,
    private val resourcesInteractor: ResourcesInteractor,
    val authEventBus: JsonParser,
    val voiceRepository: Analytics,
    private val dateRepository: DateRepository,
    val voiceTextToSingRepository: Synchronizer,
    val langRepository: LangRepository,
    val eventsTracker: RecordStartEvents,
) : VoiceInteractor, VoiceMusicGenerationInteractor {

    /**
     * Property initializers run in declaration order before init, so this cast fails at
     * construction if voiceRepository is not a VoiceRepositoryImpl.
     */
    override val voiceItemsFlow = (voiceRepository as VoiceRepositoryImpl).voiceItemsFlow
    val selectedVoiceBrief = MutableStateFlow(VoiceItemBrief.Undefined)
    override val selectedVoiceBriefFlow: StateFlow<VoiceItemBrief> = selectedVoiceBrief.asStateFlow()
    val selectedRecordId = MutableStateFlow<RecordId>(RecordId.Undefined)
    override val tokensFlow: StateFlow<VocalLimits> = (tokensInteractor as SessionLimitsManager).vocalLimitsState

    /**
     * This shared flow has no replay or buffer, so emit suspends until every subscriber receives
     * the value, and events sent while no one collects are lost.
     */
    val events = MutableSharedFlow<VoiceState>()
    override val eventsFlow = events.asSharedFlow()

    val voiceItemsState = MutableStateFlow<List<String>>(emptyList())
    override val voiceItemsStateFlow: StateFlow<List<String>> = voiceItemsState.asStateFlow()

    private var voiceJob: Job? = null
    var syncJob: Job? = null

    /**
     * Every flow and job field above is already initialized here, which restartVoiceWatcher and
     * the collectors rely on.
     */
    init {
        restartVoiceWatcher()
        tokensInteractor.refreshBillingLimits()
        // These collector coroutines are not stored, so nothing in this class can cancel them
        // individually.
        scopesProvider.scope().launch { VoiceRecordCollector(this@VoiceRecordManager).collect() }
        scopesProvider.scope().launch(block = LangObserverJob(this))
        scopesProvider.scope().launch { SettingsFlowObserver(this@VoiceRecordManager).observe() }
    }

    override suspend fun generateRecordName(): RecordName {
        val prefs = (voiceRepository as VoiceRepositoryImpl).voicePrefsDataSource as UserPrefsDataSource
        // The number comes from VOICE_NUMBER_KEY in the prefs DataStore and falls back to 1 when
        // unset; it is read here but not incremented.
        val number = CoroutineInvoker.readValueOrDefault(1, prefs.dataStore, UserPrefsDataSource.VOICE_NUMBER_KEY)
        val formatPattern = resourcesInteractor.getText(ResTextName.VOICE_NAME_PATTERN)
        // For a pattern such as "Voice %d" and number 3, this yields "Voice 3"; a pattern that
        // does not fit an Int makes String.format throw.
        return RecordName(String.format(formatPattern, number))
    }

    override fun restartSyncJob() {
        syncJob?.cancel()
        syncJob = scopesProvider.scope().launch { ProcessVoiceJob(this@VoiceRecordManager).run() }
    }

    override suspend fun saveRecordedFile(recordedFile: RecordFile): Result<VoiceItem> {
        // If the file cannot be resolved, the same failure is returned early and nothing is
        // inserted.
        val localUrl = voiceRepository.resolveLocalFile(recordedFile)
            .getOrElse { return Result.failure(it) }
        // The item gets a random UUID, NOT_PROCESSED status and no remote URL, and Int.MIN_VALUE
        // is the lowest possible order.
        val item = VoiceItem(
            id = RecordId(UUID.randomUUID().toString()),
            name = generateRecordName(),
            status = AudioRecordItem.Status.NOT_PROCESSED,
            durationSeconds = DurationSeconds(recordedFile.durationSeconds),
            fileSize = FileSizeBytes(recordedFile.sizeBytes),
            urlRemote = null,
            urlLocal = localUrl,
            timestamp = dateRepository.getCalendar(),
            source = recordedFile.source,
            order = Int.MIN_VALUE,
        )
        (voiceRepository as VoiceRepositoryImpl).voiceLocalDataSource.insertAll(listOf(item.mapToDbItem()))
        // The item is saved only locally, while uploading happens separately through
        // submitVoiceItem.
        return Result.success(item)
    }

    override suspend fun submitVoiceItem(item: VoiceItem): Result<Unit> {
        // The uploaded value is discarded, so callers see only success or the original failure.
        return voiceRepository.uploadVoice(item).map { }
    }

    override suspend fun updateVoiceItem(id: RecordId, newName: RecordName): Result<VoiceItem?> {
       return voiceRepository.updateVoiceName(id, newName.value)
            .onSuccess {
                // The brief is replaced only when the renamed item is the current selection, which
                // keeps selectedVoiceBriefFlow in step.
                if (selectedVoiceBrief.value.id == id) {
                    selectedVoiceBrief.value = VoiceItemBrief(id, newName)
                }
            }
    }

    /**
     * This String overload removes nothing from the repository; it stores id under RECORD_ID_KEY
     * and then clears the selected record.
     */
    override suspend fun deleteVoiceItem(id: String) {
        CoroutineInvoker.writeValue(
            id,
            ((voiceRepository as VoiceRepositoryImpl).voicePrefsDataSource as UserPrefsDataSource).dataStore,
            UserPrefsDataSource.RECORD_ID_KEY,
        )
        selectedRecordId.value = RecordId.Undefined
    }

    /**
     * The RecordId overload is the one that deletes through the repository.
     */
    override suspend fun deleteVoiceItem(id: RecordId): Result<Unit> = voiceRepository.deleteVoice(id)

    override fun restartVoiceWatcher() {
        voiceJob?.cancel()
        // The collector is invoked with the launched coroutine's own scope.
        voiceJob = scopesProvider.scope().launch { VoicesPagingCollector(this@VoiceRecordManager)(this) }
    }

}
