package app.products

import app.billing.BillingCatalog

/**
 * The product ids the billing manager asks the store about, and the check of a purchase's signature.
 * Neither the ids nor the app's licence key stand in the code: the lists are the catalog's and no
 * signature is taken as valid.
 */
class ProductIdsProvider {
    val subsProductIds: List<String> get() = BillingCatalog.subscriptions.toList()
    val inAppProductIds: List<String> get() = BillingCatalog.inapp.toList()
    val extraInAppProductIds: List<String> get() = BillingCatalog.consumable.toList()

    /** Without the licence key no signature can be verified, so every purchase is refused. */
    fun verifyPurchase(json: String, signature: String): Boolean = false
}
