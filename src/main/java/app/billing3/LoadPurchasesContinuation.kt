package app.billing3

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the purchases of the [manager].
 */
class LoadPurchasesContinuation(
	val manager: BillingManager
) : suspend (CoroutineScope) -> Unit {

	/**
	 * Same work as RestoreStateContinuation: one queryPurchases call per launch.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		manager.queryPurchases()
	}

}
