package app.main

import app.analytics.events.RecordStartEvents
import app.auth.JsonParser
import app.datastore.DataStoreKeys
import app.platform.ScopesProvider
import app.repository.Analytics
import app.repository.DateRepository
import app.repository.LangRepository
import app.repository.Synchronizer
import app.voice.VoiceItemMapper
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
import org.bridera.beltara.models.resources.ResTextName
import org.bridera.beltara.models.voice.VoiceItem
import org.bridera.beltara.models.voice.VoiceItemBrief
import java.util.UUID

/**
 * Manages voice record items.
 */
class VoiceRecordManager(
    private val scopesProvider: ScopesProvider,
    tokensInteractor: TokensInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val authEventBus: JsonParser,
    private val voiceRepository: Analytics,
    private val dateRepository: DateRepository,
    private val voiceTextToSingRepository: Synchronizer,
    private val langRepository: LangRepository,
    private val eventsTracker: RecordStartEvents,
) : VoiceInteractor {

    override val voiceItemsFlow = voiceRepository.items
    private val selectedVoiceBrief = MutableStateFlow(VoiceItemBrief.undefined)
    override val selectedVoiceBriefFlow: StateFlow<VoiceItemBrief> = selectedVoiceBrief.asStateFlow()
    private val selectedRecordId = MutableStateFlow<RecordId>(RecordId.undefined)
    override val tokensFlow: StateFlow<TokenState> = tokensInteractor.tokenState

    /**
     * No replay or buffer: emit drops the event when nobody collects and otherwise suspends until
     * every collector receives it.
     */
    private val events = MutableSharedFlow<Any>()
    override val eventsFlow = events.asSharedFlow()

    private val voiceItemsState = MutableStateFlow<List<VoiceItem>>(emptyList())
    override val voiceItemsStateFlow: StateFlow<List<VoiceItem>> = voiceItemsState.asStateFlow()

    private var voiceJob: Job? = null
    private var syncJob: Job? = null

    /**
     * Starts the voice watcher and refreshes billing limits, then launches three collectors on the
     * shared scope that run as long as that scope does.
     */
    init {
        restartVoiceWatcher()
        tokensInteractor.refreshBillingLimits()
        scopesProvider.scope().launch(block = VoiceRecordCollector(this))
        scopesProvider.scope().launch(block = LangObserverJob(this))
        scopesProvider.scope().launch(block = SettingsFlowObserver(this))
    }

    override suspend fun generateRecordName(): RecordName {
        // Falls back to 1 when the counter was never stored; this method only reads it and never
        // increments it.
        val number = voiceRepository.voicePrefs.readInt(DataStoreKeys.voiceNumber, 1)
        val formatPattern = resourcesInteractor.getText(ResTextName.VOICE_NAME_PATTERN)
        // The number fills the pattern's placeholder using the default locale, so the pattern must
        // contain one matching integer specifier.
        return RecordName(String.format(formatPattern, number))
    }

    override suspend fun loadVoiceText(textId: String): Result<String> {
        return voiceRepository.loadVoiceText(textId)
    }

    override fun restartSyncJob() {
        // Cancels the previous job first so that only one sync job runs at a time.
        syncJob?.cancel()
        syncJob = scopesProvider.scope().launch(block = ProcessVoiceJob(this))
    }

    override suspend fun saveRecordedFile(recordedFile: RecordFile): Result<VoiceItem> {
        val localUrl = voiceRepository.resolveLocalFile(recordedFile)
            .getOrElse { return Result.failure(it) }
        // Every new record gets a random UUID id, is unprocessed, and has no sign3uri yet.
        val item = VoiceItem(
            id = RecordId(UUID.randomUUID().toString()),
            name = generateRecordName().value,
            isProcessed = AudioRecordItem.Status.NOT_PROCESSED,
            durationSeconds = DurationSeconds(recordedFile.durationSeconds),
            fileSizeBytes = FileSizeBytes(recordedFile.sizeBytes),
            sign3uri = null,
            recordUrl = localUrl.value,
            date = dateRepository.getCalendar(),
            source = recordedFile.source,
            position = Int.MIN_VALUE,
        )
        // The returned item is the one built here, after the database write succeeds.
        voiceRepository.voiceLocal.dao.saveRecordInTransaction(VoiceItemMapper.toDbItem(item))
        return Result.success(item)
    }

    override suspend fun submitVoiceItem(item: VoiceItem): Result<Unit> {
        return voiceRepository.uploadVoice(item)
    }

    override suspend fun updateVoiceItem(id: RecordId, newName: RecordName): Result<VoiceItem> {
       return voiceRepository.updateVoiceUrl(id, newName)
            .onSuccess {
                // Only the selected record's brief is replaced, so renaming another item leaves
                // the selection unchanged.
                if (selectedVoiceBrief.value.id == id) {
                    selectedVoiceBrief.value = VoiceItemBrief(id, newName)
                }
            }
    }

    override suspend fun deleteVoiceItem(id: String) {
        // Stores the id under the recordId key, then clears the in-memory selection.
        voiceRepository.voicePrefs.writeString(
            DataStoreKeys.recordId,
            id,
        )
        selectedRecordId.value = RecordId.undefined
    }


    override fun restartVoiceWatcher() {
        // Cancels the previous watcher first so that a restart never leaves two running.
        voiceJob?.cancel()
        voiceJob = scopesProvider.scope().launch(block = VoiceWatcherJob(this))
    }

}
