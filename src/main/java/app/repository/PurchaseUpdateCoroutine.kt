/*
 * Replaces the pending purchase value with info converted from one purchase, emitting no event.
 */
package app.repository

import app.billing.PurchaseData

internal class PurchaseUpdateCoroutine(
    private val purchaseRepository: PurchaseRepository,
    private val purchaseData: PurchaseData,
) {
    suspend fun update() {
        purchaseRepository.pendingPurchaseFlow.value = purchaseRepository.toPurchaseInfo(purchaseData)
    }
}
