/*
 * Fans one event out to several Analytics trackers, giving it only to those whose provider type
 * the event lists, and letting each tracker's own auto trackers claim it first. The composite has
 * no provider type of its own, so it cannot sit in its own tracker list.
 */
package analytics2

import analytics.AnalyticsEventBuilder

class MainTrackerAnalytics(
    val trackers: List<Analytics>,
    private val autoTrackers: List<EventTracker>
) : Analytics {
    override fun getAutoTrackers(): List<EventTracker> = autoTrackers

    override fun getProviderType(): AnalyticsProvider {
        throw IllegalStateException("Don't use MainTrackerAnalytics implementation directly")
    }

    override fun track(event: AnalyticsEventBuilder) {
        trackers.forEach {
            val tracker = it.getProviderType()
            if (event.eventTrackers.contains(tracker)) {
                // Every auto tracker is asked; the tracker itself only handles events none of them accepted
                val handled = it.getAutoTrackers()
                    .map { autoTracker ->
                        val accepted = autoTracker.isEventLimited(event)
                        if (accepted) {
                            autoTracker.track(event)
                        }
                        return@map accepted
                    }.any { it }
                if (!handled)
                    it.track(event)
            }
        }
    }
}
