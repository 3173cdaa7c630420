package app.billing3

import kotlinx.coroutines.CoroutineScope

/**
 * Queries the purchase history of the [manager].
 */
class QueryPurchasesContinuation(
	val manager: BillingManager
) : suspend (CoroutineScope) -> Unit {

	/**
	 * Any exception from queryPurchaseHistory propagates to the coroutine that launched this.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		manager.queryPurchaseHistory()
	}

}
