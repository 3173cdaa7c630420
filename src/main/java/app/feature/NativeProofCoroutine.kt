/*
 * Reports the native banner event for the proof placement, with the given purchase info, through
 * the view model's banner events tracker.
 */
package app.feature

import app.state.BannerPlacement
import app.state.BannerType
import org.bridera.beltara.models.billing.PurchaseInfo

internal suspend inline fun trackNativeProof(
    viewModel: ProofViewModel,
    purchaseInfo: PurchaseInfo
) {
    viewModel.bannerEventsTrackerInteractor.trackBanner(
        eventName = "012_native",
        placement = BannerPlacement.PROOF,
        purchaseInfo = purchaseInfo,
        type = BannerType.NATIVE,
    )
}
