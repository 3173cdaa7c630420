/*
 * Turns one statistics event from a banner screen into analytics calls. track picks a branch by
 * the event's name and reads the event's properties, using the constructor's bannerId when
 * banner_id is absent. It looks up the current page and placement through the view model. Each
 * branch builds an AnalyticsEvent2 and passes it to the tracker's bannerEvents.tracker.
 * show_banner also calls logBannerShown first, and show_onboarding also updates the view model's
 * pendingCount, which is shared by all events handled for that view model.
 */
package app.banner

import app.analytics.AnalyticsEvent2
import app.analytics.events.BannerEvents.Companion.toBannerName
import app.analytics.events.BannerEvents.Companion.toSourceLabel
import app.analytics.events.BannerKind
import app.compose.text.logBannerShown
import app.state.BannerEventTracker
import app.state.BannerPlacement
import org.bridera.beltara.models.garmelix.GarmeLixStatisticEvent

class BannerEventCoroutine(
    private val event: GarmeLixStatisticEvent,
    private val viewModel: BannerViewModel,
    private val bannerId: String,
) {

    /**
     * Returns without tracking when the event name matches no branch, or when a branch's required
     * page, placement or property is missing.
     */
    suspend fun track() {
        val eventName = event.eventName
        val tracker = viewModel.bannerEventsTracker
        val bannerId = bannerId
        when (eventName) {
            "show_banner" -> {
                // Either null lookup ends the whole call, so nothing is logged unless there is a
                // current page whose placement can be mapped.
                val current = viewModel.findCurrentPage() ?: return
                val placement = viewModel.toTrackingPlacement(current.placement) ?: return
                val bannerType = current.displayMode
                // A banner_id property in the event takes precedence over the constructor's
                // bannerId.
                val id = event.eventProperties["banner_id"] as String? ?: bannerId
                logBannerShown(tracker, id, placement, bannerType)
                val id2 = event.eventProperties["banner_id"] as String? ?: bannerId
                val bannerTracker = tracker as BannerEventTracker
                // Banners shown on the onboarding placement are not reported as views
                if (placement != BannerPlacement.ONBOARDING) {
                    val analyticsPlacement = BannerEventTracker.toAnalyticsPlacement(placement)
                    val events = bannerTracker.bannerEvents
                    // A placement that maps to BannerKind.ONBOARDING is reported under the fixed
                    // name onboarding rather than its toBannerName result.
                    val placementName = if (analyticsPlacement == BannerKind.ONBOARDING) {
                        "onboarding"
                    } else {
                        analyticsPlacement.toBannerName()
                    }
                    events.tracker.track(AnalyticsEvent2(23, id2, placementName))
                }
            }

            "tap_close_banner" -> {
                val id = event.eventProperties["banner_id"] as String? ?: bannerId
                val current = viewModel.findCurrentPage() ?: return
                val placement = viewModel.toTrackingPlacement(current.placement) ?: return
                val bannerType = current.displayMode
                val bannerTracker = tracker as BannerEventTracker
                // An empty id suppresses the close event, but the page and placement lookups above
                // can still end the call before this check.
                if (id.isNotEmpty()) {
                    val analyticsPlacement = BannerEventTracker.toAnalyticsPlacement(placement)
                    val kind = BannerEventTracker.toAnalyticsKind(bannerType)
                    val events = bannerTracker.bannerEvents
                    val placementName = analyticsPlacement.toBannerName()
                    val kindName = kind.toSourceLabel()
                    events.tracker.track(AnalyticsEvent2(id, placementName, kindName, 17))
                }
            }

            "show_onboarding" -> {
                val onboardingId = event.eventProperties["onboarding_id"] as String? ?: return
                val onboardingStep = event.eventProperties["onboarding_step"] as String? ?: return
                // The counter goes up before the id and step checks, so an event that sends no
                // analytics still counts. Only a missing onboarding_id or onboarding_step skips
                // the increment.
                viewModel.pendingCount += 1
                val id = event.eventProperties["banner_id"] as String? ?: bannerId
                // Takes the display mode from the first page, not the current one. This expects
                // pagesState to hold at least one page, since first() throws on an empty list.
                val bannerType = viewModel.pagesState.value.pages.first().bannerPage.displayMode
                val bannerTracker = tracker as BannerEventTracker
                if (id.isNotEmpty() && onboardingStep.isNotEmpty()) {
                    val kind = BannerEventTracker.toAnalyticsKind(bannerType)
                    val events = bannerTracker.bannerEvents
                    val onboardingType = kind.toSourceLabel()
                    val onboardingEvent = AnalyticsEvent2("show_onboarding")
                    val properties = onboardingEvent.properties
                    properties["banner_id"] = id
                    properties["onboarding_id"] = onboardingId
                    properties["onboarding_step"] = onboardingStep
                    properties["onboarding_type"] = onboardingType
                    events.tracker.track(onboardingEvent)
                }
                // Only the first onboarding screen is reported to the tracker itself
                if (viewModel.pendingCount == 1) {
                    // Only the show_onboarding event that brings the count to exactly 1 calls
                    // trackOnboarding. Later events do not, even with a different onboarding_id.
                    bannerTracker.trackOnboarding(onboardingId)
                }
            }

            "onboarding_tap_skip" -> {
                // This branch and the remaining ones each read a single property and send nothing
                // when it is absent. They need no current page and change no view model state.
                val step = event.eventProperties["onboarding_step"] as String?
                if (step != null) {
                    val bannerTracker = tracker as BannerEventTracker
                    bannerTracker.bannerEvents.tracker.track(AnalyticsEvent2(step, 21))
                }
            }
            "onboarding_goals_chosen" -> {
                val goals = event.eventProperties["goals"] as String?
                if (goals != null) {
                    val bannerTracker = tracker as BannerEventTracker
                    bannerTracker.bannerEvents.tracker.track(AnalyticsEvent2(goals, 19))
                }
            }
            "show_custom_rate" -> {
                // The custom rate branches do not fall back to the constructor's bannerId.
                val id = event.eventProperties["banner_id"] as String?
                if (id != null) {
                    val bannerTracker = tracker as BannerEventTracker
                    bannerTracker.bannerEvents.tracker.track(AnalyticsEvent2(id, 24))
                }
            }
            "action_custom_rate_send" -> {
                val id = event.eventProperties["banner_id"] as String?
                if (id != null) {
                    val bannerTracker = tracker as BannerEventTracker
                    bannerTracker.bannerEvents.tracker.track(AnalyticsEvent2(id, 16))
                }
            }
            "action_custom_rate_closed" -> {
                val id = event.eventProperties["banner_id"] as String?
                if (id != null) {
                    val bannerTracker = tracker as BannerEventTracker
                    bannerTracker.bannerEvents.tracker.track(AnalyticsEvent2(id, 15))
                }
            }
        }

    }
}
