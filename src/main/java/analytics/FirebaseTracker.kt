package analytics

import analytics2.Analytics
import analytics2.AnalyticsProvider

/**
 * The analytics tracker of the FIREBASE provider. Firebase Analytics is not served here, so this
 * stand-in sends nothing: the events meant for Firebase are only logged.
 */
class FirebaseTracker : Analytics {
    override fun getProviderType(): AnalyticsProvider = AnalyticsProvider.FIREBASE

    override fun track(event: AnalyticsEventBuilder) {
        logInfo("Tracking event: name = ${event.name}, params = ${event.params}")
    }
}
