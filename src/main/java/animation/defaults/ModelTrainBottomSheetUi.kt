/*
 * UI state made of a bottom sheet state, dismissed by default, and a notification-access flag that
 * defaults to false.
 */
package animation.defaults

import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState

data class ModelTrainBottomSheetUi(
    val bottomSheetStateUi: BottomSheetState = BottomSheetDismissed,
    val hasNotificationAccess: Boolean = false,
)
