package app.repository

import app.billing.PurchaseData

/**
 * Applies the subscription update for [purchaseData].
 */
suspend fun PurchaseRepository.restorePurchase(purchaseData: PurchaseData): Unit = applySubscriptionUpdate(purchaseData)
