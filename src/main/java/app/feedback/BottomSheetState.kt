package app.feedback

/** Whether a bottom sheet is shown: BottomSheetDismissed (hidden) or AlternateEffect (shown). */
sealed interface BottomSheetState

object BottomSheetDismissed : BottomSheetState {
    override fun toString(): String = "BottomSheetDismissed"
}

object AlternateEffect : BottomSheetState {
    override fun toString(): String = "AlternateEffect"
}
