package analytics2

import events.AnalyticsEventBuilder

class MainTrackerAnalytics(
    val trackers: List<Analytics>,
    val autoTrackers: List<PlayerFlowProducer>
) : Analytics {
    /**
     * getTrackerName, logInfo and logError call this, so on this class they throw too.
     */
    override fun getEventTracker(): AppStateRepository {
        throw IllegalStateException("Don't use MainTrackerAnalytics implementation directly")
    }

    override fun track(event: AnalyticsEventBuilder) {
        trackers.forEach {
            val tracker = it.getEventTracker()
            // An event reaches only the trackers listed in its eventTrackers; the rest skip it.
            if (event.eventTrackers.contains(tracker)) {
                // Every auto tracker is asked; the tracker itself only handles events none of them accepted
                val handled = it.getAutoTrackers()
                    .map { autoTracker ->
                        val accepted = autoTracker.accepts(event)
                        if (accepted) {
                            autoTracker.process(event)
                        }
                        return@map accepted
                    }.any { it }
                // With no auto trackers, the tracker always handles the event itself.
                if (!handled)
                    it.track(event)
            }
        }
    }
}
