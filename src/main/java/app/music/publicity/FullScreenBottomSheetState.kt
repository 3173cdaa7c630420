/*
 * Pairs two sheet states, both defaulting to BottomSheetDismissed; ScreenContent shows its sheet
 * from bottomSheetStateUi only.
 */
package app.music.publicity

import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState

data class FullScreenBottomSheetState(
    val bottomSheetStateUi: BottomSheetState = BottomSheetDismissed,
    val currentBottomSheetStateUi: BottomSheetState = BottomSheetDismissed,
)
