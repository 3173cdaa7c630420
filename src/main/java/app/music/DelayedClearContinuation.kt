package app.music

import app.recording2.Hidden
import kotlinx.coroutines.delay

internal suspend fun MusicDetailViewModel.delayedClearContinuation() {
    // After 2400 ms the event state returns to its initial Hidden value.
    delay(2400)
    mutableEventState.value = Hidden
}
