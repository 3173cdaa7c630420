package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.bridera.beltara.models.notification.InappNotification

/** Carries the in-app notifications (track created, generation failed) to the main screen. */
class InappNotificationEventBus {
    private val events = MutableSharedFlow<InappNotification>(extraBufferCapacity = 16)

    val state: SharedFlow<InappNotification> = events

    suspend fun postEvent(notification: InappNotification) {
        events.emit(notification)
    }
}
