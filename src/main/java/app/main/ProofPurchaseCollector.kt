/*
 * Reacts to network-gated proof and purchase states. Each handler casts the same target to the
 * interface it needs, so a target that is not that interface throws a ClassCastException on first
 * use. The proof handler requests a proof for the first stored item and reports the outcome as
 * events. The purchase handler syncs the purchase, consumes it, clears it from the pending flow
 * and grants the matching product.
 */
package app.main

import app.billing.BillingCatalog as ProductIds
import app.repository.BillingRepositoryImpl
import app.repository.ProofRepository as ProofRepositoryImpl
import timber.log.Timber as AppLogger
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.proof.ProofLimits

class ProofPurchaseCollector(private val target: Any) {

    // One class for two owners: the proofs' transform runs over a ProofInteractor, the purchases' over a SessionLimitsManager.
    private val owner get() = target as ProofInteractor
    /**
     * The cast is repeated on every access because this is a getter, not a stored field.
     */
    private val sessionLimitsManager get() = target as SessionLimitsManager

    /**
     * Does nothing when the network is unavailable, when no proofs are available, or when local
     * storage holds no proofs.
     */
    suspend fun onProofState(state: NetworkState, limits: ProofLimits) {
        if (state == NetworkState.UNAVAILABLE) return
        if (limits.available.value > 0) {
            val repository = owner.proofRepository as ProofRepositoryImpl
            // Only the first stored proof is handled per call; ProofRequested is always emitted
            // before the request is made.
            repository.proofLocalDataSource.getProofs().firstOrNull()?.let { proofItem ->
                owner.proofEvents.emit(ProofRequested)
                val result = repository.requestProof(proofItem)
                // Because a Result is either a success or a failure, exactly one of ProofCreated
                // or ProofCancelled follows ProofRequested.
                if (result.isSuccess) {
                    owner.proofEvents.emit(ProofCreated(result.getOrThrow()))
                    owner.restartWatcher()
                }
                result.exceptionOrNull()?.let { error ->
                    AppLogger.w("proof generation broken with " + error)
                    owner.proofEvents.emit(ProofCancelled)
                }
            }
        }
    }

    /**
     * A null purchase or an unavailable network skips everything, and a failed sync leaves the
     * purchase unconsumed and still pending.
     */
    suspend fun onPurchaseState(state: NetworkState, purchase: PurchaseInfo?) {
        if (purchase != null) {
            if (state == NetworkState.UNAVAILABLE) return
            val result = sessionLimitsManager.authRepository.syncPurchase(purchase)
            if (result.isSuccess) {
                val billingRepository = sessionLimitsManager.billingRepository as BillingRepositoryImpl
                billingRepository.billingConnectionManager.consume(purchase)
                val pendingPurchase = billingRepository.pendingPurchaseFlow
                // The pending value is cleared only when it is this same purchase, so a different
                // pending purchase is kept.
                if (pendingPurchase.value == purchase) {
                    pendingPurchase.value = null
                }
                val productId = purchase.productId
                // The catalogs are checked in order: subscriptions, proofs, voices, then singers.
                // An id found in more than one catalog takes the first match.
                if (ProductIds.subscriptions.contains(productId)) {
                    sessionLimitsManager.onSubscriptionPurchased()
                } else if (ProductIds.proofIds.contains(productId)) {
                    sessionLimitsManager.onProofPurchased()
                } else if (ProductIds.voiceIds.contains(productId)) {
                    sessionLimitsManager.onVoicePurchased()
                } else if (ProductIds.singerIds.contains(productId)) {
                    sessionLimitsManager.onSingerPurchased()
                } else {
                    // By this point the purchase has already been consumed and cleared from the
                    // pending flow.
                    throw IllegalStateException("unknown product purchased (id=" + purchase.productId + ")")
                }
            }
        }
    }
}
