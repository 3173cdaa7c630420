package app.repository

import app.billing.PurchaseData
import com.qonversion.android.sdk.Qonversion
import org.bridera.beltara.models.billing.SubscriptionState

/**
 * Syncs purchases with Qonversion, publishes the subscribed state for [purchaseData]
 * and emits its purchase info. The info is flagged as new when its token matches the
 * pending purchase token, which is cleared afterwards.
 */
suspend fun PurchaseRepository.syncPurchase(purchaseData: PurchaseData): Unit {
    // Purchases are synced before the state is published, so Qonversion is up to date when
    // subscribers react.
    Qonversion.shared.syncPurchases()
    val info = toPurchaseInfo(purchaseData).copy(isNewPurchase = lastPurchaseToken == purchaseData.purchaseToken)
    // Cleared after the comparison, so a later sync of the same token is not flagged as new.
    lastPurchaseToken = null
    subscriptionStateFlow.value = SubscriptionState.Subscribed(info, toProductInfo(purchaseData.product))
    productEvents.emit(info)
}
