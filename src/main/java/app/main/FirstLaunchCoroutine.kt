package app.main

import analytics.events.AnalyticsEvent
import analytics.events.LaunchEvents
import analytics.tracking.AnalyticsDestination
import app.prefs.FirstLaunchPrefs
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

/** MainActivity's first-launch step on a fresh create, launched on the initializer's scope. */
class FirstLaunchCoroutine(private val initializer: AppLaunchInitializer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        firstLaunch(initializer)
    }
}

suspend fun firstLaunch(initializer: AppLaunchInitializer) {
    val prefs = initializer.firstLaunchRepository.firstLaunchPrefs
    // Defaults to true when nothing is stored, so a fresh install counts as a first launch.
    val isFirstLaunch = prefs.readValue(prefs.dataStore, FirstLaunchPrefs.firstLaunchKey, true)

    val launchTracker = initializer.trackerAppLaunch
    if (isFirstLaunch) {
        // If the advertising ID lookup throws, only a log is written and no first-launch event is
        // sent; the launch counter below still runs.
        try {
            val limitAdTrackingEnabled =
                AdvertisingIdClient.getAdvertisingIdInfo(launchTracker.context).isLimitAdTrackingEnabled
            val eventTracker = launchTracker.eventTracker
            val event = AnalyticsEvent(
                "event_first_launch",
                arrayOf(AnalyticsDestination.AMPLITUDE, AnalyticsDestination.APPSFLYER)
            )
            // Limited ad tracking off reports "idfaOn"; on reports "idfaOff".
            event.params["tracking"] = if (!limitAdTrackingEnabled) "idfaOn" else "idfaOff"
            eventTracker.track(event)
        } catch (e: Exception) {
            AppLogger.error("Can't get AdvertisingIdInfo", e)
        }
    } else {
        launchTracker.eventTracker.track(LaunchEvents.returningLaunch)
    }

    // Increments the launch counter user property
    val identify = H4.e_2(2)
    identify.J("launch_counter", 3, 1)
    u5.c_2.g(launchTracker.amplitude.client, identify)
}
