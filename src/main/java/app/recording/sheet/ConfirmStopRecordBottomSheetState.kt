/*
 * Holds the inputs for the stop-recording confirmation sheet: its visibility state, the InputType
 * that launched it, and a withClosing flag.
 */
package app.recording.sheet

import app.recording2.InputType
import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState

data class ConfirmStopRecordBottomSheetState(
    val bottomSheetState: BottomSheetState,
    val launchSource: InputType,
    val withClosing: Boolean
) {
    /**
     * The no-argument default is a dismissed sheet, VOICE input and withClosing off.
     */
    constructor() : this(
        bottomSheetState = BottomSheetDismissed,
        launchSource = InputType.VOICE,
        withClosing = false
    )

    /**
     * Log output uses the label ConfirmStopRecordBottomSheetStateUi rather than the class name.
     */
    override fun toString(): String =
        "ConfirmStopRecordBottomSheetStateUi(bottomSheetState=$bottomSheetState, launchSource=$launchSource, withClosing=$withClosing)"
}
