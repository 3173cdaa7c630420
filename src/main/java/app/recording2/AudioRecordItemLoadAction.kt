package app.recording2

import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.resources.ResTextName

suspend fun audioRecordItemLoadAction(
    viewModel: RecordCreateViewModel,
    file: RecordFile,
) {
    // Processing shows before loading. On failure, it is hidden again and a generic error toast is
    // shown.
    viewModel.markProcessing()
    val strategy = viewModel.recordStrategy
    val item: Result<AudioRecordItem> = strategy.saveRecordFile(file)
    // Only one of onSuccess and onFailure runs for a given result.
    item.onSuccess { viewModel.saveRecord(it) }
    item.onFailure {
        viewModel.hideProcessing()
        val messageText = viewModel.resourcesInteractor.getText(ResTextName.SMTH_WRONG)
        viewModel.toastInteractor.emit(messageText)
    }
}
