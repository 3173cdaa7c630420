package app.recording2

import app.main.LegalRecordParams
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile

/**
 * How the recording screen keeps a take, for voices (VoiceRecordStrategy) or singers
 * (SingerRecordingRepository); RecordCreateViewModel picks one by its RecordMode.
 */
interface RecordingRepository {
    /** Uploads the item; the saved item, or null when nothing was saved. */
    suspend fun fetchSingerItem(item: AudioRecordItem): Result<AudioRecordItem?>

    suspend fun fetchRecordName(): String

    /** How many more records the limits allow; with none left the paywall opens first. */
    fun getAvailableLimit(): Int

    /** Called once the saved item is selected: restarts the sync of the records. */
    fun cancelItem(itemId: String)

    fun selectRecord(id: String)

    /** Keeps the checked file as a new record item. */
    suspend fun saveRecordFile(file: RecordFile): Result<AudioRecordItem>

    fun copyWithNewId(audioRecordItem: AudioRecordItem, newId: String): AudioRecordItem

    /** The duration, size and formats a file must have. */
    fun getRecordingConfig(): LegalRecordParams
}
