/*
 * Logs that recording stopped, using the event mode. It then either blocks the buttons right after
 * recording or checks the recorder's latest file and passes the result to the view model.
 */
package app.recording2

import app.main.AudioRecordController
import app.manager.AudioRecordDelegate
import app.repository.AudioRecordRepository
import org.bridera.beltara.models.audiorecord.CheckRecordFileResult
import org.bridera.beltara.models.audiorecord.RecordFile

/**
 * Проверяем файл
 */
suspend fun validateRecordFileAction(
    viewModel: RecordCreateViewModel,
    shouldExecuteAfterRecording: Boolean,
) {
    val recordMode = viewModel.sourceType.toEventMode()
    viewModel.eventsTracker.logRecordingStopped(recordMode)
    // When true, no file check runs. The UI becomes BlockButtonsState with the timer hidden and
    // the button state from toRecordMode.
    if (shouldExecuteAfterRecording) {
        val recordMode = viewModel.sourceType.toRecordMode()
        viewModel.uiState.value = BlockButtonsState(
            timerVisible = false,
            btnRecordState = recordMode
        )
    } else {
        // The latest recorded file is checked against the strategy's parameters. The result is
        // handled with source RECORD.
        val checkOptions = viewModel.recordStrategy.checkParams()
        val controller = viewModel.recordInteractor as AudioRecordController
        val recordDelegate = (controller.recordRepository as AudioRecordRepository).recordDelegate as AudioRecordDelegate
        val result: CheckRecordFileResult = AudioRecordController.checkRecordFile(
            recordDelegate.recorder.latestFile(),
            checkOptions
        )
        viewModel.handleCheckResult(result, RecordFile.Source.RECORD)
    }
}
