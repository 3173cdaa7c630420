/*
 * Holds a context, an Analytics tracker and an AmplitudeAnalytics instance behind
 * AnalyticsGateway.
 */
package app.analytics.events

import analytics.AmplitudeAnalytics
import analytics2.Analytics
import android.content.Context

class AnalyticsHub(
    val context: Context,
    val tracker: Analytics,
    val amplitudeAnalytics: AmplitudeAnalytics,
) : AnalyticsGateway
