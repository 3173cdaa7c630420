/*
 * Converts purchaseData with subscriptionRepository.toPurchaseInfo and emits the result on
 * restoreEvents, suspending until emit returns.
 */
package app.repository

import app.billing.PurchaseData
import kotlinx.coroutines.CoroutineScope

class PurchaseInfoEmitter(private val subscriptionRepository: SubscriptionRepository,private val purchaseData: PurchaseData) {
    suspend operator fun invoke(scope: CoroutineScope) {
       val info = subscriptionRepository.toPurchaseInfo(purchaseData)
       subscriptionRepository.restoreEvents.emit(info)
    }
}
