package app.music

import kotlinx.coroutines.delay

internal suspend fun MusicDetailViewModel.delayedClearContinuation() {
    // After 2400 ms the event state returns to its initial PlayerFlowProducer value.
    delay(2400)
    mutableEventState.value = PlayerFlowProducer
}
