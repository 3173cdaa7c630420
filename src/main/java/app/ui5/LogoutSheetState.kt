package app.ui5

import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState

/** The profile's logout sheet: hidden (BottomSheetDismissed) or shown. */
data class LogoutSheetState(val visibility: BottomSheetState = BottomSheetDismissed)
