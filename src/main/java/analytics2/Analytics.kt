package analytics2

import analytics.AnalyticsEventBuilder
import timber.log.Timber
import java.util.Locale

interface Analytics {
    fun getProviderType(): AnalyticsProvider

    /**
     * For a name such as "MAIN" this yields "MainEventTracker"; the rest of the name is only
     * lowercased.
     */
    fun getTrackerName() = getProviderType().name.lowercase().replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
    } + "EventTracker"

    fun track(event: AnalyticsEventBuilder)

    fun logInfo(msg: String) {
        // The tag holds for one message only, so it is set again before every message.
        Timber.tag(getTrackerName()).d(msg)
    }

    fun logError(msg: String) {
        Timber.tag(getTrackerName()).e(msg)
    }

    fun getAutoTrackers(): List<EventTracker> = emptyList()
}
