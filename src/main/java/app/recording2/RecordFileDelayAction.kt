/*
 * Clears the pending record file, waits 200 ms, then asks the view model to request record
 * permission.
 */
package app.recording2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun recordFileDelayAction(viewModel: RecordCreateViewModel) {
    // Сбрасываем выбранный файл
    viewModel.pendingRecordFile.update { null }
    delay(200)
    viewModel.requestRecordPermission()
}
