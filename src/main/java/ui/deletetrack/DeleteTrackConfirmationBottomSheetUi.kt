/*
 * Pairs the bottom sheet's state with the track details it shows; the no-argument constructor
 * gives a dismissed sheet.
 */
package ui.deletetrack

import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.flow.message.EmptyImage
import app.flow.message.EmptyText

/**
 * UI state for delete track confirmation bottom sheet
 */
data class DeleteTrackConfirmationBottomSheetUi(
    val bottomSheetStateUi: BottomSheetState,
    val info: DeleteTrackConfirmationInfoUi,
) {
    /**
     * Starting value: the sheet is dismissed, the image and texts are empty, and withProof is
     * false.
     */
    constructor() : this(
        bottomSheetStateUi = BottomSheetDismissed,
        info = DeleteTrackConfirmationInfoUi(
            preview = EmptyImage,
            trackName = EmptyText,
            trackDesc = EmptyText,
            withProof = false,
        )
    )
}
