package analytics

import app.di5.LimitedEventsHolder
import app.analytics.NotificationState
import app.music.util.AnalyticsEventBuilder
import analytics2.AnalyticsProvider
import analytics2.Analytics
import analytics2.EventTracker
import android.app.Application

internal class AmplitudeAnalytics(
    app: Application,
    keyProvider: KeyProvider,
    debugModeProvider: DebugModeProvider,
    limitedEventsProvider: LimitedEventsHolder
) : Analytics {

    private val amplitude: AmplitudeClient
    private val limitedEventsProvider: LimitedEventsHolder

    init {
        this.limitedEventsProvider = limitedEventsProvider
        val configuration = AmplitudeConfiguration(app.applicationContext)
        val amplitudeClient = AmplitudeClient(configuration)
        // Shuts the client down when the runtime begins to exit.
        Runtime.getRuntime().addShutdownHook(Thread { amplitudeClient.shutdown() })
        // Activity callbacks are registered only when the lifecycle plugin is configured, and this
        // assumes the configuration context is an Application.
        if (configuration.plugins.contains(AmplitudePlugin.APP_LIFECYCLES)) {
            (configuration.context as Application).registerActivityLifecycleCallbacks(amplitudeClient.activityLifecycleCallbacks)
        }
        // Client logging is silenced, so events show up only through logInfo.
        amplitudeClient.logger.setLogLevel(LogLevel.OFF)
        this.amplitude = amplitudeClient
    }

    override fun getProviderType(): AnalyticsProvider {
        return AnalyticsProvider.AMPLITUDE
    }

    override fun getAutoTrackers(): List<EventTracker> {
        // One tracker sends to this client; the other only logs, backed by the limited events
        // holder.
        return listOf(AmplitudeTracker(this), AmplitudeTracker(limitedEventsProvider))
    }

    override fun track(event: AnalyticsEventBuilder) {
        val eventName = event.name as String
        val eventProperties = event.params
        logInfo("Tracking event: name = $eventName, params = $eventProperties")
        val eventName2 = event.name
        // An empty property map uses the overload that takes only the name.
        if (eventProperties.isEmpty()) {
            amplitude.logEvent(eventName2 as String)
        } else {
            amplitude.logEvent(eventName2 as String, eventProperties)
        }
    }

    /**
     * Unlike the other setters, this one takes the value before the name.
     */
    fun setIntUserProperty(value: Int, name: String) {
        logInfo("Set user property: name = $name, value = $value")
        val identify = Identify().set(name, value)
        amplitude.identify(identify)
    }

    fun setStringUserProperty(name: String, value: String) {
        logInfo("Set user property: name = $name, value = $value")
        val identify = Identify().set(name, value)
        amplitude.identify(identify)
    }

    fun setBooleanUserProperty(name: String, value: Boolean) {
        logInfo("Set user property: name = $name, value = $value")
        val identify = Identify().set(name, value)
        amplitude.identify(identify)
    }

    fun setPushPermission(state: NotificationState) {
        // Ordinals 0 to 2 map to none, yes and no; any higher ordinal throws.
        val value = when (state.ordinal) {
            0 -> "none"
            1 -> "yes"
            2 -> "no"
            else -> throw NoWhenBranchMatchedException()
        }
        setStringUserProperty("push_permission", value)
    }
}
