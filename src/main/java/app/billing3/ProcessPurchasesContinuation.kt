package app.billing3

import kotlinx.coroutines.CoroutineScope

/**
 * Re-queries the purchase history of the [manager].
 */
class ProcessPurchasesContinuation(
	val manager: BillingManager
) : suspend (CoroutineScope) -> Unit {

	/**
	 * Same work as QueryPurchasesContinuation: one queryPurchaseHistory call per launch.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		manager.queryPurchaseHistory()
	}

}
