package app.billing3

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the purchase state of the [manager] by querying its purchases.
 */
class RestoreStateContinuation(
	val manager: BillingManager
) : suspend (CoroutineScope) -> Unit {

	/**
	 * Same work as LoadPurchasesContinuation: one queryPurchases call per launch.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		manager.queryPurchases()
	}

}
