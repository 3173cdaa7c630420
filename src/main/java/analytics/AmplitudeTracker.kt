package analytics

import app.di5.LimitedEventsHolder
import app.state.PremiumState
import app.onboarding.PurchaseEvent
import app.music.util.AnalyticsEventBuilder
import analytics2.AnalyticsProvider
import analytics2.EventTracker

internal class AmplitudeTracker : EventTracker {
    // 0: limited events provider, 1: Amplitude analytics
    private val mode: Int
    /**
     * Holds an AmplitudeAnalytics when mode is 1 and a LimitedEventsHolder when mode is 0; the
     * casts below rely on this pairing.
     */
    private val delegate: Any

    constructor(amplitudeAnalytics: AmplitudeAnalytics) {
        mode = 1
        delegate = amplitudeAnalytics
    }

    constructor(limitedEventsProvider: LimitedEventsHolder) {
        mode = 0
        delegate = limitedEventsProvider
    }

    override fun getProviderType(): AnalyticsProvider {
        return AnalyticsProvider.AMPLITUDE
    }

    override fun track(event: AnalyticsEventBuilder) {
        when (mode) {
            // In limited mode the event is only logged and never sent.
            0 -> {
                val eventName = event.name as String
                val eventProperties = event.params
                logInfo("Tracking event (skipped): name = $eventName, params = $eventProperties")
            }

            else -> {
                val eventName = event.name as String
                val amplitudeEvent = AmplitudeEvent(event, eventName)
                (delegate as AmplitudeAnalytics).track(amplitudeEvent)
            }
        }
    }

    override fun isEventLimited(event: AnalyticsEventBuilder): Boolean {
        return when (mode) {
            0 -> {
                val premiumState = (delegate as LimitedEventsHolder).limitedEvents.state.value as PremiumState
                // Ordinals 0 to 2 are never limited; any other ordinal throws.
                when (premiumState.ordinal) {
                    0, 1, 2 -> false
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                (event is PurchaseEvent)
            }
        }

    }
}
