/*
 * Sends each value of an observed flow to analytics and user-identity calls. The id given to the
 * constructor decides how the value is cast and where it goes. Most ids set one Amplitude user
 * property. Id 0 logs a Firebase screen_view, ids 8 and 11 pass identifiers to Qonversion, and id
 * 10 sets one user id in Amplitude, Firebase Analytics and Crashlytics. Ids 2 to 5 also cancel a
 * job held on AppDependencies once their value arrives.
 */
package app.main

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import kotlinx.coroutines.flow.FlowCollector
import app.flow.model.ScreenKind as Screen
import org.bridera.beltara.models.abtest.EmbOnboardingVariant
import org.bridera.beltara.models.billing.PremiumState
import org.bridera.beltara.models.tutorials.TutorialVariant
import analytics2.AnalyticsProvider
import analytics.AnalyticsEventBuilder
import userdata.AppsFlyerData
import app.analytics.NotificationState as NotificationStatus
import timber.log.Timber

/**
 * Collector for the flows observed by [AppDependencies]; [id] selects which value is handled.
 */
class AnalyticsEventCollector(
    private val viewModel: AppDependencies,
    private val id: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast in each branch must match the flow the collector was built for, because a value
        // of another type throws ClassCastException. Any id outside 0 to 12 falls through to the
        // credits balance branch.
        when (id) {
            0 -> {
                val screen = value as Screen
                val logger = Timber
                // A Timber tag applies only to the next log call, so it has to stay right before
                // d().
                logger.tag("IAnalyticsInteractor")
                logger.d("navigation to $screen")
                val screenName = screen.name
                // screen_name is the enum constant's name, so renaming a ScreenKind constant
                // changes the reported value.
                val event = AnalyticsEventBuilder("screen_view", AnalyticsProvider.FIREBASE)
                event.params["screen_name"] = screenName
                viewModel.trackerEvents.tracker.track(event)
            }
            1 -> {
                val userId = value as String
                viewModel.amplitude.setStringUserProperty("uid", userId)
            }
            2 -> {
                val sharedApp = value as Boolean
                viewModel.amplitude.setBooleanUserProperty("user_shared_app", sharedApp)
                // A false value only records the property, and syncJob keeps running until a true
                // one arrives.
                if (sharedApp) {
                    viewModel.syncJob?.cancel()
                }
            }
            3 -> {
                val onboardingPassed = value as Boolean
                viewModel.amplitude.setBooleanUserProperty("onboarding_passed", onboardingPassed)
                if (onboardingPassed) {
                    viewModel.observeJob?.cancel()
                }
            }
            4 -> {
                // No variant stored yet (the prefs emit null): the job waits for one.
                val variant = value as TutorialVariant? ?: return
                // The ordinal is recorded, so the first constant gives 0 and the second gives 1.
                // Reordering the enum changes the stored numbers. The value comes before the key
                // in this call.
                viewModel.amplitude.setIntUserProperty(variant.ordinal, "ab_track_creation_tutorial")
                viewModel.timerJob?.cancel()
            }
            5 -> {
                // As in branch 4, a null value returns before anything is recorded or cancelled.
                val variant = value as EmbOnboardingVariant? ?: return
                // This branch records the variant's remoteValue rather than its ordinal.
                viewModel.amplitude.setIntUserProperty(variant.remoteValue, "onb_prod")
                viewModel.collectJob?.cancel()
            }
            6 -> {
                val onboardingId = value as String
                viewModel.amplitude.setStringUserProperty("onboarding_id", onboardingId)
            }
            7 -> {
                val granted = value as Boolean
                // A value of false gives NONE. True with notifications enabled in the system gives
                // YES. True with them disabled gives NO.
                val status = if (!granted) {
                    NotificationStatus.NONE
                } else if (viewModel.permissions.areNotificationsEnabled()) {
                    NotificationStatus.YES
                } else {
                    NotificationStatus.NO
                }
                viewModel.amplitude.setPushPermission(status)
            }
            8 -> {
                val data = value as AppsFlyerData
                val uid = data.uid
                // The uid and the attribution data are checked separately, so each one is sent
                // whenever it is present.
                if (uid != null) {
                    Timber.i("Appsflyer Uid installed")
                    Qonversion.shared.setUserProperty(QUserPropertyKey.AppsFlyerUserId, uid)
                }
                val attributionData = data.attributionData
                if (attributionData != null) {
                    Timber.i("Appsflyer attribution data installed")
                    Qonversion.shared.attribution(attributionData, QAttributionProvider.AppsFlyer)
                }
            }
            9 -> {
                // Taking any Number lets an Int or a Long flow use this branch, and a Long 42 is
                // recorded as 42.
                val listenedSum = (value as Number).toInt()
                viewModel.amplitude.setIntUserProperty(listenedSum, "ai_music_track_listned_sum")
            }
            10 -> {
                val userId = value as String
                Timber.i("QonversionId installed")
                // The same id goes to Amplitude, Firebase Analytics and Crashlytics, and to the
                // qonversion_id property below.
                viewModel.amplitude.amplitude.setUserId(userId)
                viewModel.firebase.firebaseAnalytics.setUserId(userId)
                FirebaseCrashlytics.getInstance().setUserId(userId)
                viewModel.amplitude.setStringUserProperty("qonversion_id", userId)
            }
            11 -> {
                val appInstanceId = value as String
                Timber.i("AppInstanceId installed")
                Qonversion.shared.setUserProperty(QUserPropertyKey.FirebaseAppInstanceId, appInstanceId)
                viewModel.amplitude.setStringUserProperty("firebase_id", appInstanceId)
            }
            12 -> {
                val state = value as PremiumState
                // Only the Premium subtype counts as paid, and every other PremiumState is
                // recorded as "free".
                val premium = state is PremiumState.Premium
                viewModel.amplitude.setStringUserProperty("subscription_status", if (premium) "paid" else "free")
            }
            else -> {
                // This branch is reached by id 13 and by any other id not listed above.
                val balance = (value as Number).toInt()
                viewModel.amplitude.setIntUserProperty(balance, "credits_balance")
            }
        }
    }
}
