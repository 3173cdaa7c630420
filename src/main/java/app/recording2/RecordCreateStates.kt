package app.recording2

import app.audiorecord.ui.AudioRecordItemUi
import app.flow.message.ButtonIconModel

/** Whether the recording screen records a voice or a singer for a cover; it follows the route's SourceType. */
enum class RecordMode { VOICE, COVER }

/** The record button: Idle before a take, IdleMode while one runs, Recorded after one, TooShort when stopped below the minimum. */
enum class RecordButtonState { Idle, IdleMode, Recorded, TooShort }

/** What the recording screen shows around the record button. */
data class RecordCreateState(
    val recordMode: RecordMode,
    val hintVisible: Boolean = true,
    val btnSaveVisible: Boolean = false,
    val timerVisible: Boolean = false,
    val btnRecordState: RecordButtonState = RecordButtonState.Idle,
    val isProcessing: Boolean = false,
)

/** The screen as it starts for the mode, its timer shown or not (ValidateRecordFileAction's take ended unchecked). */
fun BlockButtonsState(timerVisible: Boolean, btnRecordState: RecordMode) = RecordCreateState(btnRecordState, timerVisible = timerVisible)

/** The timer text ("mm:ss") and whether the minimum duration is reached. */
data class TimerState(val text: String = "00:00", val isMinDurationReached: Boolean = false)

/** The screen's own toast: one at a time. */
sealed interface ToastState {
    object Hidden : ToastState
    data class Shown(val text: ButtonIconModel) : ToastState
}

/** The recording screen's dialog; none is shown while Hidden. */
sealed interface RecordDialogState {
    object Hidden : RecordDialogState
}

/** The records the screen lists. */
data class RecordListState(val items: List<AudioRecordItemUi>)
