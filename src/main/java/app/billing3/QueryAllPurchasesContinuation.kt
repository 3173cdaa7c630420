package app.billing3

import kotlinx.coroutines.CoroutineScope

/**
 * Queries the product details of all known subscription and in-app products,
 * then starts the [manager].
 */
class QueryAllPurchasesContinuation(
	val manager: BillingManager
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// The queries run in order; start runs only after all three return, and an exception skips
		// it.
		manager.queryProductDetails(manager.productIdsProvider.subsProductIds, "subs")
		manager.queryProductDetails(manager.productIdsProvider.inAppProductIds, "inapp")
		manager.queryProductDetails(manager.productIdsProvider.extraInAppProductIds, "inapp")

		manager.start()
	}

}
