/*
 * Sends a first-launch event or a returning-launch event, then adds one to the Amplitude
 * launch_counter user property. FirstLaunchCoroutine adapts firstLaunch to a suspend function of a
 * scope and ignores that scope.
 */
package app.main

import analytics.AnalyticsEventBuilder
import analytics.events.LaunchEvents
import analytics2.AnalyticsProvider
import app.analytics.events.AnalyticsHub
import com.amplitude.core.events.Identify
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import timber.log.Timber

/** MainActivity's first-launch step on a fresh create, launched on the initializer's scope. */
class FirstLaunchCoroutine(private val initializer: AppLaunchInitializer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        firstLaunch(initializer)
    }
}

suspend fun firstLaunch(initializer: AppLaunchInitializer) {
    // first() reads the current flag and stops collecting.
    val isFirstLaunch = initializer.firstLaunchRepository.isFirstLaunch.first()

    // Requires trackerAppLaunch to be an AnalyticsHub, or the cast throws.
    val launchTracker = initializer.trackerAppLaunch as AnalyticsHub
    if (isFirstLaunch) {
        try {
            // This call can throw; any exception skips the first-launch event and is only logged,
            // but the counter update below still runs.
            val limitAdTrackingEnabled =
                AdvertisingIdClient.getAdvertisingIdInfo(launchTracker.context).isLimitAdTrackingEnabled
            val eventTracker = launchTracker.tracker
            val event = AnalyticsEventBuilder(
                "event_first_launch",
                AnalyticsProvider.AMPLITUDE, AnalyticsProvider.APPSFLYER
            )
            // For example, limit tracking off gives "idfaOn" and limit tracking on gives
            // "idfaOff".
            event.params["tracking"] = if (!limitAdTrackingEnabled) "idfaOn" else "idfaOff"
            eventTracker.track(event)
        } catch (e: Exception) {
            Timber.e(e, "Can't get AdvertisingIdInfo")
        }
    } else {
        launchTracker.tracker.track(LaunchEvents.returningLaunch)
    }

    // Increments the launch counter user property
    val identify = Identify().add("launch_counter", 1)
    launchTracker.amplitudeAnalytics.amplitude.identify(identify)
}
