package analytics.events

import analytics.AnalyticsEventBuilder

/** The launch events FirstLaunchCoroutine sends; event_first_launch it builds itself. */
object LaunchEvents {
    /** A launch after the first one is done; a new event each time, as params are mutable. */
    val returningLaunch: AnalyticsEventBuilder get() = AnalyticsEventBuilder("event_returning_launch")
}
