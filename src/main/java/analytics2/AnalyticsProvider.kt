package analytics2

import analytics.AnalyticsEventBuilder
import timber.log.Timber

enum class AnalyticsProvider { AMPLITUDE, APPSFLYER, FIREBASE }

/** Sends a provider's events, or holds back those it limits. */
interface EventTracker {
    fun getProviderType(): AnalyticsProvider

    fun track(event: AnalyticsEventBuilder)

    fun isEventLimited(event: AnalyticsEventBuilder): Boolean

    fun logInfo(msg: String) {
        Timber.tag(getProviderType().name.lowercase().replaceFirstChar { it.titlecase() } + "EventTracker").d(msg)
    }
}

/** Where an error report comes from. */
enum class ThemeVariant { CREATE_EVENT, RECEIVE_EVENT }
