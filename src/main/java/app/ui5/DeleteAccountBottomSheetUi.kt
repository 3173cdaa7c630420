/*
 * Immutable UI state for the delete-account bottom sheet; by default the sheet is dismissed and
 * every flag is false.
 */
package app.ui5

import app.feedback.BottomSheetDismissed
import app.feedback.BottomSheetState

data class DeleteAccountBottomSheetUi(
    val bottomSheetStateUi: BottomSheetState = BottomSheetDismissed,
    val checked: Boolean = false,
    val withProgress: Boolean = false,
    val accountHasProofs: Boolean = false,
)
