package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.voice.VocalLimits
import org.bridera.beltara.models.voice.VoiceItem
import org.bridera.beltara.models.voice.VoiceItemBrief

/** The recorded voices as the recording and voice-list screens are handed them (VoiceRecordManager). */
interface VoiceInteractor {
    val voiceItemsFlow: Flow<List<VoiceItem>>
    val selectedVoiceBriefFlow: StateFlow<VoiceItemBrief>
    val tokensFlow: StateFlow<VocalLimits>
    val eventsFlow: SharedFlow<VoiceState>
    /** The texts to sing of the current language. */
    val voiceItemsStateFlow: StateFlow<List<String>>

    suspend fun generateRecordName(): RecordName
    fun restartSyncJob()
    suspend fun saveRecordedFile(recordedFile: RecordFile): Result<VoiceItem>
    suspend fun submitVoiceItem(item: VoiceItem): Result<Unit>
    suspend fun updateVoiceItem(id: RecordId, newName: RecordName): Result<VoiceItem?>
    /** Stores the id as the selected voice. */
    suspend fun deleteVoiceItem(id: String)
    /** Deletes the voice on the server, then its row and file here. */
    suspend fun deleteVoiceItem(id: RecordId): Result<Unit>
    fun restartVoiceWatcher()
}
