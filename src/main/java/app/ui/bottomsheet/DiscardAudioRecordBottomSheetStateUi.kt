/*
 * Bundles a BottomSheetState with a DiscardAudioRecordBottomSheetType as one immutable value.
 */
package app.ui.bottomsheet

import app.feedback.BottomSheetState

public data class DiscardAudioRecordBottomSheetStateUi(
    public val bottomSheetState: BottomSheetState,
    public val type: DiscardAudioRecordBottomSheetType,
)
