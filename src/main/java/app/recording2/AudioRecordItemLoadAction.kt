package app.recording2

import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.resources.ResTextName

suspend fun audioRecordItemLoadAction(
    viewModel: RecordCreateViewModel,
    file: RecordFile,
) {
    // Marked completed before loading. On failure, the state goes back to processing and a generic
    // error toast is shown.
    viewModel.markCompleted()
    val strategy = viewModel.recordStrategy
    val item: Result<AudioRecordItem> = strategy.loadRecordItem(file)
    // Only one of onSuccess and onFailure runs for a given result.
    item.onSuccess { viewModel.saveRecord(it) }
    item.onFailure {
        viewModel.markProcessing()
        val messageText = viewModel.resourcesInteractor.getText(ResTextName.SMTH_WRONG)
        viewModel.toastInteractor.emit(messageText)
    }
}
