package app.main

import kotlinx.coroutines.flow.Flow

/** The mandatory start events (onboarding, consent ...) as the library coordinator is handed them. */
interface MandatoryEventsInteractor {
    /** True each time the pending mandatory events have been dealt with. */
    val pendingMediator: Flow<Boolean>
}
