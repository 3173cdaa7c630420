/*
 * Wraps an Amplitude client as an Analytics implementation. The init block builds the client's
 * configuration from the key provider and an optional server setting, and turns off the client's
 * own logging. track sends each event's name and parameters. Each user-property setter sends one
 * Identify call, and setPushPermission maps a notification state to a string property.
 * getAutoTrackers returns two trackers: one that forwards events back into this object, and one
 * that only consults the limited-events holder.
 */
package analytics

import app.di5.LimitedEventsHolder
import app.analytics.NotificationState
import analytics2.AnalyticsProvider
import analytics2.Analytics
import analytics2.EventTracker
import android.app.Application
import com.amplitude.android.Amplitude as AmplitudeClient
import com.amplitude.android.Configuration as AmplitudeConfiguration
import com.amplitude.common.Logger
import com.amplitude.core.events.Identify
import org.bridera.beltara.app.SERVER_SETTING

class AmplitudeAnalytics(
    app: Application,
    keyProvider: KeyProvider,
    debugModeProvider: DebugModeProvider,
    limitedEventsProvider: LimitedEventsHolder
) : Analytics {

    val amplitude: AmplitudeClient
    private val limitedEventsProvider: LimitedEventsHolder

    init {
        this.limitedEventsProvider = limitedEventsProvider
        // No run sends to the vendor's servers: the server setting points the client at this
        // machine, and without it the events stay on the device.
        val server = System.getProperty(SERVER_SETTING)?.takeIf { it.isNotBlank() }
        // The server setting is trimmed of trailing slashes before /2/httpapi is appended, so a
        // setting ending in a slash yields a single slash. The client runs offline exactly when no
        // non-blank setting was found.
        val configuration = AmplitudeConfiguration(
            keyProvider.getAmplitudeKey(), app.applicationContext,
            serverUrl = server?.trimEnd('/')?.plus("/2/httpapi"), offline = server == null,
        )
        // The client registers its own shutdown hook and, with the app-lifecycles autocapture,
        // its activity callbacks.
        val amplitudeClient = AmplitudeClient(configuration)
        // The client's logger is silenced, so the only trace of activity comes from the logInfo
        // calls in this class.
        amplitudeClient.logger.logMode = Logger.LogMode.OFF
        this.amplitude = amplitudeClient
    }

    override fun getProviderType(): AnalyticsProvider {
        return AnalyticsProvider.AMPLITUDE
    }

    override fun getAutoTrackers(): List<EventTracker> {
        // The first tracker forwards events back into track here, re-wrapped as AmplitudeEvent.
        // The second only logs, and decides limiting from the holder's mode.
        return listOf(AmplitudeTracker(this), AmplitudeTracker(limitedEventsProvider))
    }

    override fun track(event: AnalyticsEventBuilder) {
        val eventName = event.name as String
        val eventProperties = event.params
        logInfo("Tracking event: name = $eventName, params = $eventProperties")
        val eventName2 = event.name
        // An empty parameter map goes through the name-only overload, so Amplitude receives no
        // empty properties object.
        if (eventProperties.isEmpty()) {
            amplitude.track(eventName2 as String)
        } else {
            amplitude.track(eventName2 as String, eventProperties)
        }
    }

    fun setIntUserProperty(value: Int, name: String) {
        logInfo("Set user property: name = $name, value = $value")
        val identify = Identify().set(name, value)
        amplitude.identify(identify)
    }

    fun setStringUserProperty(propertyName: String, value: String) {
        logInfo("Set user property: name = $propertyName, value = $value")
        val identify = Identify().set(propertyName, value)
        amplitude.identify(identify)
    }

    fun setBooleanUserProperty(name: String, value: Boolean) {
        logInfo("Set user property: name = $name, value = $value")
        val identify = Identify().set(name, value)
        amplitude.identify(identify)
    }

    fun setPushPermission(state: NotificationState) {
        // The mapping follows declaration order in NotificationState, so reordering that enum
        // changes the values sent: ordinal 0 sends none, 1 sends yes, 2 sends no, and any other
        // ordinal throws.
        val value = when (state.ordinal) {
            0 -> "none"
            1 -> "yes"
            2 -> "no"
            else -> throw NoWhenBranchMatchedException()
        }
        setStringUserProperty("push_permission", value)
    }
}
