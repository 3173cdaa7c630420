/*
 * Waits 400 milliseconds, then emits ShowBottomSheet on the owner's events flow.
 */
package app.main

import domain.ActivityEvent
import kotlinx.coroutines.delay

class DelayedEmitJob(
    private val owner: SingerManager,
) {

    suspend fun run() {
        delay(400)
        owner.events.emit(ActivityEvent.ShowBottomSheet)
    }
}
