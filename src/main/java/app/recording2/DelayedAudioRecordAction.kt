package app.recording2

import kotlinx.coroutines.delay
import org.bridera.beltara.models.audiorecord.AudioRecordItem

suspend fun delayedAudioRecordAction(
    viewModel: RecordCreateViewModel,
    audioRecordItem: AudioRecordItem
) {
    viewModel.markProcessing()
    // Processing is marked first, and the record is saved 700 ms later.
    delay(700)
    viewModel.saveRecord(audioRecordItem)
}
