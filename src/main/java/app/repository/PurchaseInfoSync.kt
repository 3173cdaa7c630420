/*
 * Applies a purchase update, then emits the derived purchase info to the active-purchase flow and
 * the event flow, in that order.
 */
package app.repository

import app.billing.PurchaseData

internal suspend fun purchaseInfoSync(
    repository: SubscriptionRepository,
    data: PurchaseData
) {
    repository.applySubscriptionUpdate(data)
    val info = repository.toPurchaseInfo(data)
    repository.activePurchaseFlow.emit(info)
    repository.purchaseEvents.emit(info)
}
