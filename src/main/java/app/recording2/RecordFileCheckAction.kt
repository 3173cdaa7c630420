/*
 * Loads the pending record file, or shows a generic error when no file is pending.
 */
package app.recording2

suspend fun recordFileCheckAction(viewModel: RecordCreateViewModel) {
    val selectedFile = viewModel.pendingRecordFile.value
    if (selectedFile == null) {
        viewModel.showGenericError()
    } else {
        audioRecordItemLoadAction(viewModel, selectedFile)
    }
}
