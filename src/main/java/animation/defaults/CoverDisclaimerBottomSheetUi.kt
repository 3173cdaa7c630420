/*
 * Immutable UI state holding one bottom sheet state, which starts as BottomSheetDismissed.
 */
package animation.defaults

import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState

data class CoverDisclaimerBottomSheetUi(
    val bottomSheetStateUi: BottomSheetState = BottomSheetDismissed,
)
