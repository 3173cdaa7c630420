/*
 * Pairs a bottom sheet's display state with a record source, defaulting to dismissed and an
 * unknown source.
 */
package app.recording.sheet

import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import org.bridera.beltara.models.audiorecord.RecordFile

data class NonSuitableFileBottomSheetUi(
    val bottomSheetStateUi: BottomSheetState = BottomSheetDismissed,
    val recordSource: RecordFile.Source = RecordFile.Source.UNKNOWN
)
