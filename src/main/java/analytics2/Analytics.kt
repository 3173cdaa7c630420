package analytics2

import events.AnalyticsEventBuilder
import logging.AppLogger
import java.util.Locale

interface Analytics {
    fun getEventTracker(): AppStateRepository

    /**
     * For a name such as "MAIN" this yields "MainEventTracker"; the rest of the name is only
     * lowercased.
     */
    fun getTrackerName() = getEventTracker().name.lowercase().replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
    } + "EventTracker"

    fun track(event: AnalyticsEventBuilder)

    fun logInfo(msg: String) {
        val logger = AppLogger.instance
        // The logger instance is shared, so the tag is set again before every message.
        logger.setTag(getTrackerName())
        logger.debug(msg)
    }

    fun logError(msg: String) {
        val logger = AppLogger.instance
        logger.setTag(getTrackerName())
        logger.error(msg)
    }

    fun getAutoTrackers(): List<PlayerFlowProducer> = emptyList()
}
