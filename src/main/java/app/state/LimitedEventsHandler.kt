package app.state

import app.flow.prefs.LimitedEventsCohortPrefs
import app.platform.ScopesProvider
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.models.LimitedEventsCohort

/**
 * Holds how many analytics events go out. A premium user is set to UNLIMITED by its collector;
 * for the others checkLimits takes the mode from the stored cohort. Until then it is UNKNOWN.
 */
class LimitedEventsHandler(
    val scopeProvider: ScopesProvider,
    val cohortPrefs: LimitedEventsCohortPrefs,
) {
    val mode = MutableStateFlow(EventsLimitMode.UNKNOWN)

    suspend fun checkLimits() {
        mode.value = resolveCohort(this)
    }

    companion object {
        /** The mode the stored cohort gives. */
        @JvmStatic
        suspend fun resolveCohort(owner: LimitedEventsHandler): EventsLimitMode =
            when (owner.cohortPrefs.getLimitedEventsCohort()) {
                LimitedEventsCohort.UNLIMITED -> EventsLimitMode.UNLIMITED
                LimitedEventsCohort.LIMITED -> EventsLimitMode.LIMITED
                LimitedEventsCohort.UNKNOWN -> EventsLimitMode.UNKNOWN
            }
    }
}
