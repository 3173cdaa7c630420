package app.music

import app.feedback.BottomSheetDismissed
import kotlinx.coroutines.delay

internal suspend fun MusicDetailViewModel.delayedClearContinuation() {
    // After 2400 ms the event state returns to its initial BottomSheetDismissed value.
    delay(2400)
    mutableEventState.value = BottomSheetDismissed
}
