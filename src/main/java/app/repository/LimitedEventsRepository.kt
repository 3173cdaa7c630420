/*
 * Passes the cohort flow from the preferences source straight through to callers.
 */
package app.repository

import app.flow.prefs.LimitedEventsCohortPrefs

public class LimitedEventsRepository(
    private val limitedEventsPrefsDataSource: LimitedEventsCohortPrefs
) {

    public val limitedEventsFlow = limitedEventsPrefsDataSource.cohortFlow
}
