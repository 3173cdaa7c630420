/*
 * Checks MainTrackerAnalytics' routing with fakes: Recorder stands in for a provider and keeps
 * every event it is handed, and Limiter is an auto tracker that marks the event named "limited" as
 * limited. A second test checks the event that ErrorReporter builds for an error from a receive
 * source.
 */
package analytics2

import analytics.AmplitudeEvent
import analytics.AnalyticsEventBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

/** How events are routed to the providers, and how error reports are named. */
class MainTrackerAnalyticsTest {
    /**
     * A provider that only records: its type and auto trackers are fixed at construction.
     */
    private class Recorder(private val type: AnalyticsProvider, private val autos: List<EventTracker> = emptyList()) : Analytics {
        val tracked = ArrayList<AnalyticsEventBuilder>()
        override fun getProviderType() = type
        override fun track(event: AnalyticsEventBuilder) { tracked += event }
        override fun getAutoTrackers() = autos
    }

    /**
     * Reports AMPLITUDE as its type; only the event named "limited" is limited.
     */
    private class Limiter : EventTracker {
        val taken = ArrayList<String>()
        override fun getProviderType() = AnalyticsProvider.AMPLITUDE
        override fun track(event: AnalyticsEventBuilder) { taken += event.name }
        override fun isEventLimited(event: AnalyticsEventBuilder) = event.name == "limited"
    }

    @Test
    fun eventsReachTheirProvidersAndLimitedOnesStopAtTheAutoTracker() {
        val limiter = Limiter()
        val amplitude = Recorder(AnalyticsProvider.AMPLITUDE, listOf(limiter))
        val firebase = Recorder(AnalyticsProvider.FIREBASE)
        val main = MainTrackerAnalytics(listOf(amplitude, firebase), emptyList())

        main.track(AnalyticsEventBuilder("plain"))
        main.track(AnalyticsEventBuilder("both", AnalyticsProvider.AMPLITUDE, AnalyticsProvider.FIREBASE))
        main.track(AnalyticsEventBuilder("limited"))

        // An event naming no provider ("plain") still reached the Amplitude recorder, but
        // "limited" did not reach it.
        assertEquals(listOf("plain", "both"), amplitude.tracked.map { it.name })
        assertEquals(listOf("both"), firebase.tracked.map { it.name })
        // The limiter took only the limited event, not "plain" or "both".
        assertEquals(listOf("limited"), limiter.taken)
    }

    @Test
    fun errorReportsNameTheirSource() {
        val amplitude = Recorder(AnalyticsProvider.AMPLITUDE)
        ErrorReporter(amplitude).reportError("timeout", ThemeVariant.RECEIVE_EVENT)

        // single() fails if the reporter tracked no event or more than one.
        val event = amplitude.tracked.single() as AmplitudeEvent
        assertEquals("error_received", event.name)
        assertEquals(mapOf("error_detail" to "timeout", "source" to "receive_track"), event.params)
    }
}
