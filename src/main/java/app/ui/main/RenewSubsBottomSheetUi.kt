/*
 * Single-field wrapper around a BottomSheetState used as the sheet's UI state.
 */
package app.ui.main

import app.feedback.BottomSheetState

data class RenewSubsBottomSheetUi(
    val bottomSheetStateUi: BottomSheetState
)
