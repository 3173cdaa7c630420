package app.recording2

import app.main.LegalRecordParams
import app.main.VoiceInteractor
import app.main.VoiceRecordManager
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.voice.VoiceItem

/** The voice side of the recording screen, over VoiceInteractor (VoiceRecordManager); SingerRecordingRepository is the singer side. */
class VoiceRecordStrategy(private val voiceInteractor: VoiceInteractor) : RecordingRepository {
    override suspend fun fetchSingerItem(item: AudioRecordItem): Result<AudioRecordItem?> {
        // Only a VoiceItem is uploaded; any other item fails without reaching the interactor.
        if (item !is VoiceItem) return Result.failure(IllegalStateException())
        // The uploaded item, under the id the server gave it.
        return (voiceInteractor as VoiceRecordManager).voiceRepository.uploadVoice(item)
    }

    override suspend fun fetchRecordName(): String = voiceInteractor.generateRecordName().value

    override fun getAvailableLimit(): Int = voiceInteractor.tokensFlow.value.available.value

    override fun cancelItem(itemId: String) {
        voiceInteractor.restartSyncJob()
    }

    override fun selectRecord(id: String) {
        (voiceInteractor as VoiceRecordManager).selectedRecordId.value = RecordId(id)
    }

    override suspend fun saveRecordFile(file: RecordFile): Result<AudioRecordItem> =
        voiceInteractor.saveRecordedFile(file)

    override fun copyWithNewId(audioRecordItem: AudioRecordItem, newId: String): AudioRecordItem =
        (audioRecordItem as? VoiceItem)?.copy(id = RecordId(newId)) ?: throw IllegalStateException()

    // At least 30 seconds (the recording tips say so), at most the singer's 310; 15 MiB.
    override fun getRecordingConfig(): LegalRecordParams =
        LegalRecordParams(durationSecondsRange = 30..310, maxFilesizeBytes = 15_728_640, fileFormats = listOf("m4a", "mp3"))
}
