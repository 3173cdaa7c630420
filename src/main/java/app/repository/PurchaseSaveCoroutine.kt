/*
 * Applies a purchase as a subscription update, then marks it as the active purchase.
 */
package app.repository

import app.billing.PurchaseData

internal class PurchaseSaveCoroutine(
    private val purchaseRepository: PurchaseRepository,
    private val purchaseData: PurchaseData,
) {
    suspend fun save() {
        purchaseRepository.applySubscriptionUpdate(purchaseData)
        // Runs only after the update call returns.
        purchaseRepository.activePurchaseFlow.value = purchaseRepository.toPurchaseInfo(purchaseData)
    }
}
