/*
 * Sends banner and onboarding analytics through BannerEvents' tracker and keeps no state between
 * calls. trackOnboarding with an id builds onboarding_started from the first value of the
 * first-launch flow and the billing repository's current subscription state. The other overload
 * passes an already built event straight through. trackPurchase turns a purchase's product details
 * into price info and maps the placement and display mode to analytics names through the
 * companion's converters. It then tracks a BannerPurchaseEvent.
 */
package app.state

import analytics.AnalyticsEventBuilder
import app.analytics.events.BannerEvents
import app.analytics.events.BannerEvents.Companion.toBannerName
import app.analytics.events.BannerEvents.Companion.toSourceLabel
import app.analytics.events.BannerKind
import app.analytics.events.SourceKind
import app.domain.BillingRepository
import app.onboarding.BannerPurchaseEvent
import app.onboarding.PurchaseEventInfoData
import app.repository.FirstLaunchMarker
import org.bridera.beltara.models.billing.ProductDetails
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.billing.RecurrenceMode
import org.bridera.beltara.models.billing.SubscriptionState
import kotlinx.coroutines.flow.first

/** The banner screens' tracking placement: the HTML banner placements themselves. */
typealias BannerPlacement = org.bridera.beltara.models.garmelix.BannerPlacement

/**
 * Another name for BannerPlacement, so values of either can be passed wherever the other is asked
 * for.
 */
typealias BannerPlacementId = BannerPlacement

/** How a banner page is shown (downloaded, bundled or native): the analytics banner_type. */
typealias DisplayMode = SourceKind

/**
 * The HTML banners' analytics: placement and kind names from BannerEvents, events sent through its tracker.
 */
class BannerEventTracker(
    val billingRepository: BillingRepository,
    val firstLaunchMarker: FirstLaunchMarker,
    val bannerEvents: BannerEvents,
) {

    /**
     * Adds no params of its own: the caller's event goes to the tracker as built.
     */
    fun trackOnboarding(event: AnalyticsEventBuilder) {
        bannerEvents.tracker.track(event)
    }

    /**
     * The first onboarding screen shown (BannerEventCoroutine): onboarding_started with the onboarding
     * id, whether this is the app's first launch (the first-launch marker) and whether the store
     * holds a subscription (the billing repository's state).
     */
    suspend fun trackOnboarding(onboardingId: String) {
        // Suspends until the first-launch flow emits and uses only that first value, so later
        // changes do not reach this event.
        val firstLaunch = firstLaunchMarker.isFirstLaunch.first()
        val event = AnalyticsEventBuilder("onboarding_started")
        event.params["onboarding_id"] = onboardingId
        event.params["first_launch"] = firstLaunch
        // Reads the state's current value without waiting, so only a state already Subscribed
        // gives true and any other state, such as one still loading, gives false.
        event.params["subscribed"] = billingRepository.subscriptionState.value is SubscriptionState.Subscribed
        bannerEvents.tracker.track(event)
    }

    fun trackPurchase(bannerId: String, placement: BannerPlacementId, purchase: PurchaseInfo, displayMode: DisplayMode) {
        val product = purchase.productInfo
        val info = when (val details = product.productDetails) {
            is ProductDetails.Inapp -> PurchaseEventInfoData(product.productId, "inapp", details.priceAmount, details.priceCurrencyCode)
            is ProductDetails.Subs -> {
                // A subscription's price comes from the first pricing phase that recurs without
                // end; with no such phase the event carries 0.0 and an empty currency code.
                val main = details.pricingPhases.firstOrNull { it.recurrenceMode == RecurrenceMode.INFINITE }
                PurchaseEventInfoData(product.productId, "subs", main?.priceAmount ?: 0.0, main?.priceCurrencyCode.orEmpty())
            }
        }
        // An empty banner id is sent as null. A placement with no mapping throws in
        // toAnalyticsPlacement, so no event is tracked then.
        val event = BannerPurchaseEvent(
            bannerId.ifEmpty { null },
            toAnalyticsPlacement(placement).toBannerName(),
            info,
            purchase.isAutoRenewing,
            toAnalyticsKind(displayMode).toSourceLabel(),
        )
        bannerEvents.tracker.track(event)
    }

    companion object {
        /**
         * The names do not match one to one: ONBOARDING maps to SHOW_ONBOARDING while
         * ONBOARDING_BANNER maps to ONBOARDING. Any placement not listed throws
         * IllegalArgumentException.
         */
        fun toAnalyticsPlacement(placement: BannerPlacementId): BannerKind = when (placement) {
            BannerPlacement.ONBOARDING -> BannerKind.SHOW_ONBOARDING
            BannerPlacement.ONBOARDING_BANNER -> BannerKind.ONBOARDING
            BannerPlacement.LIMITS -> BannerKind.LIMITS
            BannerPlacement.PRO -> BannerKind.PRO
            BannerPlacement.SETTINGS -> BannerKind.SETTINGS
            BannerPlacement.START -> BannerKind.START_BANNER
            BannerPlacement.WHATS_NEW -> BannerKind.WHATS_NEW
            BannerPlacement.PROOF -> BannerKind.CREATE_PROOF
            BannerPlacement.PROOF_MINI_PLAYER -> BannerKind.PLAYER_PROOF
            BannerPlacement.PROOF_FULLSCREEN_PLAYER -> BannerKind.PLAYER_FULLSCREEN_PROOF
            BannerPlacement.VOICE -> BannerKind.VOICE_MODE
            BannerPlacement.COVER -> BannerKind.COVER
            else -> throw IllegalArgumentException("no analytics placement for $placement")
        }

        /**
         * Returns the mode unchanged, since DisplayMode is an alias of SourceKind.
         */
        fun toAnalyticsKind(displayMode: DisplayMode): SourceKind = displayMode
    }
}
