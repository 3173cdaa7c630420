package app.repository

import app.flow.prefs.LimitedEventsPrefsDataSource

public class LimitedEventsRepository(
    private val limitedEventsPrefsDataSource: LimitedEventsPrefsDataSource
) {

    /**
     * The prefs cohort flow is exposed directly, without mapping or caching.
     */
    public val limitedEventsFlow = limitedEventsPrefsDataSource.cohortFlow
}
