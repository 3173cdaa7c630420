package analytics

import analytics2.Analytics
import analytics2.AnalyticsProvider
import android.content.Context
import app.di5.LoggerProvider
import com.appsflyer.AppsFlyerLib

/**
 * The analytics tracker of the APPSFLYER provider (AppDependencies' appsflyer): hands each event it
 * gets to the AppsFlyer SDK. activityHolder gives the activity in front, on which AppsFlyer is
 * started once the consent is collected.
 */
class AppsFlyerTracker(private val context: Context, val activityHolder: LoggerProvider) : Analytics {
    override fun getProviderType(): AnalyticsProvider = AnalyticsProvider.APPSFLYER

    override fun track(event: AnalyticsEventBuilder) {
        logInfo("Tracking event: name = ${event.name}, params = ${event.params}")
        val values = LinkedHashMap<String, Any>()
        event.params.forEach { (key, value) -> if (value != null) values[key] = value }
        AppsFlyerLib.getInstance().logEvent(context, event.name, values)
    }

    fun logEvent(name: String) {
        logInfo("Tracking event: name = $name")
        AppsFlyerLib.getInstance().logEvent(context, name, null)
    }
}
