/*
 * Banner purchase event that passes each argument unchanged to PurchaseEvent.
 */
package app.onboarding

class BannerPurchaseEvent(
    bannerId: String?,
    placementId: String,
    infoData: PurchaseEventInfoData,
    active: Boolean,
    bannerType: String
) : PurchaseEvent(
    bannerId,
    placementId,
    infoData,
    active,
    bannerType
)
