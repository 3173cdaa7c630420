package app.main

import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import kotlinx.coroutines.flow.FlowCollector
import navigation.Screen
import org.bridera.beltara.models.abtest.EmbOnboardingVariant
import org.bridera.beltara.models.billing.PremiumState
import org.bridera.beltara.models.tutorials.TutorialVariant
import platforms.AnalyticsPlatform
import tracking.CustomEvent
import userdata.AppsFlyerData
import userdata.NotificationStatus

/**
 * Collector for the flows observed by [MainViewModel]; [id] selects which value is handled.
 */
class AnalyticsEventCollector(
    private val viewModel: MainViewModel,
    private val id: Int,
) : FlowCollector<Any?> {

    /**
     * The id decides the type of value, so a mismatched id throws ClassCastException at the cast.
     * Any id above 12 is handled as the credits balance.
     */
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                val screen = value as Screen
                val logger = kg.c_2.a
                logger.i("IAnalyticsInteractor")
                logger.e("navigation to $screen")
                val screenName = screen.name
                val event = CustomEvent("screen_view", arrayOf(AnalyticsPlatform.FIREBASE))
                event.params["screen_name"] = screenName
                viewModel.analyticsInteractor.analytics.log(event)
            }
            1 -> {
                val userId = value as String
                viewModel.userProperties.setStringProperty("uid", userId)
            }
            2 -> {
                val sharedApp = value as Boolean
                viewModel.userProperties.setBooleanProperty("user_shared_app", sharedApp)
                // The job is cancelled only once true arrives; a false value leaves it running.
                if (sharedApp) {
                    viewModel.userSharedAppJob?.cancel()
                }
            }
            3 -> {
                val onboardingPassed = value as Boolean
                viewModel.userProperties.setBooleanProperty("onboarding_passed", onboardingPassed)
                if (onboardingPassed) {
                    viewModel.onboardingPassedJob?.cancel()
                }
            }
            4 -> {
                val variant = value as TutorialVariant
                // The enum ordinal is sent, so reordering TutorialVariant changes the recorded
                // value. Note the argument order here is value then key.
                viewModel.userProperties.setIntProperty(variant.ordinal, "ab_track_creation_tutorial")
                // Cancelled after the first variant, whatever its value.
                viewModel.tutorialVariantJob?.cancel()
            }
            5 -> {
                val variant = value as EmbOnboardingVariant
                // Uses remoteValue rather than the ordinal, so enum order does not matter here.
                viewModel.userProperties.setIntProperty(variant.remoteValue, "onb_prod")
                viewModel.onboardingVariantJob?.cancel()
            }
            6 -> {
                val onboardingId = value as String
                viewModel.userProperties.setStringProperty("onboarding_id", onboardingId)
            }
            7 -> {
                val granted = value as Boolean
                // Not granted maps to NONE. Granted but disabled in system settings maps to NO.
                val status = if (!granted) {
                    NotificationStatus.NONE
                } else if (viewModel.notificationChecker.areNotificationsEnabled()) {
                    NotificationStatus.YES
                } else {
                    NotificationStatus.NO
                }
                viewModel.userProperties.setNotificationStatus(status)
            }
            8 -> {
                val data = value as AppsFlyerData
                val uid = data.uid
                // The uid and the attribution data are sent independently, and a null skips only
                // its own part.
                if (uid != null) {
                    kg.c_2.a.a("Appsflyer Uid installed")
                    Qonversion.shared.setUserProperty(QUserPropertyKey.AppsFlyerUserId, uid)
                }
                val attributionData = data.attributionData
                if (attributionData != null) {
                    kg.c_2.a.a("Appsflyer attribution data installed")
                    Qonversion.shared.attribution(attributionData, QAttributionProvider.AppsFlyer)
                }
            }
            9 -> {
                // Number accepts Int or Long. toInt wraps out-of-range values, so 5000000000
                // becomes 705032704.
                val listenedSum = (value as Number).toInt()
                viewModel.userProperties.setIntProperty(listenedSum, "ai_music_track_listned_sum")
            }
            10 -> {
                val userId = value as String
                kg.c_2.a.a("QonversionId installed")
                // The same id goes to Amplitude, Firebase Analytics and Crashlytics, and is also
                // stored as a property.
                viewModel.userProperties.amplitude.setUserId(userId)
                viewModel.userIdentity.firebaseAnalytics.setUserId(userId)
                viewModel.userIdentity.crashlytics.setUserId(userId)
                viewModel.userProperties.setStringProperty("qonversion_id", userId)
            }
            11 -> {
                val appInstanceId = value as String
                kg.c_2.a.a("AppInstanceId installed")
                Qonversion.shared.setUserProperty(QUserPropertyKey.FirebaseAppInstanceId, appInstanceId)
                viewModel.userProperties.setStringProperty("firebase_id", appInstanceId)
            }
            12 -> {
                val state = value as PremiumState
                // Every state other than Premium is reported as free.
                val premium = state is PremiumState.Premium
                viewModel.userProperties.setStringProperty("subscription_status", if (premium) "paid" else "free")
            }
            else -> {
                val balance = (value as Number).toInt()
                viewModel.userProperties.setIntProperty(balance, "credits_balance")
            }
        }
    }
}
