/*
 * Relays the store connection's callbacks to BillingManager. A disconnect goes straight to the
 * manager. A finished setup always notifies the listener registry, and then either launches the
 * query of all purchases in the manager's scope or reports the failing response code.
 */
package app.billing3

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch

/** The store connection's listener: the BillingClientStateListener part of the merged DelegatingAdapter. */
class BillingConnectionListener(private val manager: BillingManager) : BillingClientStateListener {

	override fun onBillingServiceDisconnected() {
		manager.onBillingServiceDisconnected()
	}

	override fun onBillingSetupFinished(billingResult: BillingResult) {
		val isOk = BillingManager.isResultOk(billingResult)
		val registry = manager.listenerRegistry
		if (isOk) {
			registry.notifySetupFinished()
			manager.scope.launch(block = QueryAllPurchasesContinuation(manager))
			return
		}
		registry.notifySetupFinished()
		manager.reportError("onBillingSetupFinished Billing unavailable: " + billingResult.responseCode)
	}
}
