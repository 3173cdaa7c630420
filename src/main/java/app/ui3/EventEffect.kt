package app.ui3

import app.feedback.BottomSheetState

/** The track details sheet: whether it is shown, and what it shows. */
data class EventEffect(
    val effect: BottomSheetState,
    val payload: EventPayload,
)
