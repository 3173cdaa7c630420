/*
 * Declares a callback-driven billing API: its methods return nothing or only a Boolean, so
 * outcomes have to reach callers through the listeners added by the add methods.
 */
package app.manager

import app.repository.ConnectionReadyListener
import app.repository.ContentInfo
import app.repository.PendingUpdateListener
import app.repository.PurchaseUpdateListener
import org.bridera.beltara.models.billing.PurchaseInfo

/** The store's billing as the repositories use it (BillingFacade is it). */
interface BillingApi {
    fun startConnection()
    fun queryProducts()
    fun restorePurchases()
    fun handlePurchase(purchaseInfo: PurchaseInfo)
    fun consume(purchaseInfo: PurchaseInfo)
    /**
     * purchase and subscribe report only a Boolean, with no purchase details.
     */
    fun purchase(productId: String): Boolean
    fun subscribe(productId: String): Boolean
    fun addSubscriptionListener(subscriptionListener: PurchaseUpdateListener)
    fun addHistoryListener(historyListener: ContentInfo)
    fun addConnectionListener(billingClientConnectionListener: ConnectionReadyListener)
    fun addPurchaseListener(purchaseListener: PendingUpdateListener)
}

/**
 * Both aliases are the same type as BillingApi, not separate interfaces.
 */
typealias BillingConnectionManager = BillingApi
typealias BillingClientManager = BillingApi
