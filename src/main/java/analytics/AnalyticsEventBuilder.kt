package analytics

import analytics2.AnalyticsProvider

/**
 * An analytics event: its name, its parameters and the providers it goes to (Amplitude when none
 * is named).
 */
open class AnalyticsEventBuilder(val name: String, vararg trackers: AnalyticsProvider) {
    val params: MutableMap<String, Any?> = LinkedHashMap()

    /** The callers' other name for params. */
    val properties: MutableMap<String, Any?> get() = params

    val eventTrackers: List<AnalyticsProvider> = trackers.toList().ifEmpty { listOf(AnalyticsProvider.AMPLITUDE) }
}
