/*
 * Publishes one purchase both as the pending state and as an event.
 */
package app.repository

import app.billing.PurchaseData

internal class PurchaseFlowEmitter(
    private val purchaseRepository: PurchaseRepository,
    private val purchaseData: PurchaseData,
) {
    suspend fun emit() {
        val purchaseInfo = purchaseRepository.toPurchaseInfo(purchaseData)
        // The pending value is assigned before the event is emitted.
        purchaseRepository.pendingPurchaseFlow.value = purchaseInfo
        purchaseRepository.purchaseEvents.emit(purchaseInfo)
    }
}
