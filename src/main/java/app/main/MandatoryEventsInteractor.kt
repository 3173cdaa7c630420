package app.main

import kotlinx.coroutines.flow.Flow

/**
 * The mandatory start events (onboarding, consent ...) as the library coordinator is handed them; the main
 * screen's callers cast the same dependency to ConsentInteractor (pending), its implementer once it is in.
 */
interface MandatoryEventsInteractor {
    /** True each time the pending mandatory events have been dealt with. */
    val pendingMediator: Flow<Boolean>
}
