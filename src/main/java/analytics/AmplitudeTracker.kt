/*
 * Implements EventTracker in one of two modes, chosen by which constructor ran. Wrapping a
 * LimitedEventsHolder, it only logs events and reports them as limited while the interactor's mode
 * is LIMITED. Wrapping AmplitudeAnalytics, it re-wraps each event and forwards it, reporting only
 * purchase events as limited. delegate is cast to the type that matches mode at each use.
 */
package analytics

import app.di5.LimitedEventsHolder
import app.state.EventsLimitMode
import app.onboarding.PurchaseEvent
import analytics2.AnalyticsProvider
import analytics2.EventTracker

internal class AmplitudeTracker : EventTracker {
    // 0: limited events provider, 1: Amplitude analytics
    private val mode: Int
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
            0 -> {
                val eventName = event.name as String
                val eventProperties = event.params
                logInfo("Tracking event (skipped): name = $eventName, params = $eventProperties")
            }

            else -> {
                val eventName = event.name as String
                // This constructor casts the event to PurchaseEvent and adds its product_id before
                // copying the params.
                val amplitudeEvent = AmplitudeEvent(event, eventName)
                (delegate as AmplitudeAnalytics).track(amplitudeEvent)
            }
        }
    }

    override fun isEventLimited(event: AnalyticsEventBuilder): Boolean {
        return when (mode) {
            0 -> {
                // Only the limited cohort's events are held back (logged, not sent).
                when ((delegate as LimitedEventsHolder).limitedEventsInteractor.mode.value) {
                    EventsLimitMode.UNLIMITED -> false
                    EventsLimitMode.LIMITED -> true
                    // An unknown mode is treated like unlimited, so events are not held back
                    // before the mode is known.
                    EventsLimitMode.UNKNOWN -> false
                }
            }

            else -> {
                (event is PurchaseEvent)
            }
        }

    }
}
