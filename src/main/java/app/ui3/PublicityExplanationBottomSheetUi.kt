/*
 * Holds the state the publicity sheet renders: its visibility and the content info.
 */
package app.ui3

import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState
import app.flow.message.EmptyImage
import app.flow.message.EmptyText

data class PublicityExplanationBottomSheetUi(
    val bottomSheetStateUi: BottomSheetState,
    val info: PublicityExplanationInfoUi,
) {
    /**
     * Default state: a dismissed sheet with an empty preview, empty text and unchecked.
     */
    constructor() : this(
        bottomSheetStateUi = BottomSheetDismissed,
        info = PublicityExplanationInfoUi(
            preview = EmptyImage,
            trackName = EmptyText,
            checked = false
        )
    )
}
