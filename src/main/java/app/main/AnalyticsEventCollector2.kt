/*
 * Turns each value from a collected flow into one update on owner.amplitude, picked by the kind
 * fixed at construction. Kind 0 sets banner_id_purchase, 1 sets the push permission, 2 sets
 * ai_music_created_count, 3 tracks credits_balance_changed, and any other kind sets
 * analytics_share. The value is cast to the type its kind expects, so a mismatched value throws
 * ClassCastException.
 */
package app.main

import app.analytics.NotificationState
import analytics.AnalyticsEventBuilder
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.LimitedEventsCohort
import org.bridera.beltara.models.TokensData

class AnalyticsEventCollector2(
    private val owner: AppDependencies,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> owner.amplitude.setStringUserProperty("banner_id_purchase", (value as String))
            // The emitted value is ignored here; only the current notification permission decides
            // between YES and NO.
            1 -> owner.amplitude.setPushPermission(
                if ((owner.permissions as PermissionChecker).isNotificationPermissionGranted()) NotificationState.YES else NotificationState.NO,
            )
            2 -> owner.amplitude.setIntUserProperty((value as Int), "ai_music_created_count")
            3 -> {
                val tokensData = value as TokensData
                owner.amplitude.track(
                    AnalyticsEventBuilder("credits_balance_changed").apply {
                        val map = properties as LinkedHashMap<String, Int>
                        map["Subs"] = tokensData.tokensSubs.value
                        map["Inapp"] = tokensData.tokensInapp.value
                        map["Bonus"] = tokensData.tokensBonus.value
                    })
            }
            else -> reportLimitedCohort(value as LimitedEventsCohort)
        }
    }
    private suspend fun reportLimitedCohort(cohort: LimitedEventsCohort) {
        // The result is "limited" only when consent is off and the cohort is LIMITED; for example,
        // no consent with any other cohort still gives full_analytics.
        val shouldLimit = !owner.debug.getAnalyticsConsent() && cohort == LimitedEventsCohort.LIMITED
        owner.amplitude.setStringUserProperty(
            value = if (shouldLimit) "limited" else "full_analytics",
            propertyName = "analytics_share",
        )
    }
}
