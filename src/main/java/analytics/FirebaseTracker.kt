/*
 * Sends events to Firebase Analytics for the FIREBASE provider, turning each event's parameter map
 * into a Bundle, and offers the Firebase app instance id as a state flow.
 */
package analytics

import analytics2.Analytics
import analytics2.AnalyticsProvider
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The analytics tracker of the FIREBASE provider: hands each event it gets to Firebase Analytics. */
class FirebaseTracker(context: Context) : Analytics {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /** The Firebase app instance id, null until Firebase Analytics gives it. */
    val stateFlow: StateFlow<String?> by lazy {
        // The flow is built on first read. It starts at null and is set when the instance-id task
        // succeeds, so a failed task leaves it null.
        MutableStateFlow<String?>(null).also { id -> firebaseAnalytics.appInstanceId.addOnSuccessListener { id.value = it } }
    }

    override fun getProviderType(): AnalyticsProvider = AnalyticsProvider.FIREBASE

    override fun track(event: AnalyticsEventBuilder) {
        val params = Bundle()
        // Ints are widened to Long and null values are dropped. Any other type, such as a Float or
        // Boolean, goes in as its toString text, so true becomes "true".
        event.params.forEach { (key, value) ->
            when (value) {
                is Long -> params.putLong(key, value)
                is Int -> params.putLong(key, value.toLong())
                is Double -> params.putDouble(key, value)
                null -> {}
                else -> params.putString(key, value.toString())
            }
        }
        logInfo("Tracking event: name = ${event.name}, params = ${event.params}")
        firebaseAnalytics.logEvent(event.name, params)
    }
}
