package app.main

import app.billing.ProductIds
import app.repository.BillingRepositoryImpl
import app.repository.ProofRepositoryImpl
import logging.AppLogger
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.proof.ProofLimits

class ProofPurchaseCollector(private val owner: ProofInteractor, private val sessionLimitsManager: SessionLimitsManager) {

    suspend fun onProofState(state: NetworkState, limits: ProofLimits) {
        // While offline, no proof is generated.
        if (state == NetworkState.UNAVAILABLE) return
        // Generation needs a positive available count, and each call handles only the first stored
        // proof.
        if (limits.getAvailable_vOTLeUw() > 0) {
            val repository = owner.proofRepository as ProofRepositoryImpl
            repository.proofLocalDataSource.getProofs().firstOrNull()?.let { proofItem ->
                owner.proofEvents.emit(ProofGenerationStarted)
                val result = repository.generate(proofItem)
                if (result.isSuccess) {
                    owner.proofEvents.emit(ProofGenerationCompleted)
                    // The watcher restarts only after a successful generation.
                    owner.restartWatcher()
                }
                result.exceptionOrNull()?.let { error ->
                    AppLogger.w("proof generation broken with " + error)
                    owner.proofEvents.emit(ProofGenerationFailed(error as Exception))
                }
            }
        }
    }

    suspend fun onPurchaseState(state: NetworkState, purchase: PurchaseInfo?) {
        if (purchase != null) {
            // A null purchase is ignored before the network state is checked.
            if (state == NetworkState.UNAVAILABLE) return
            val result = sessionLimitsManager.purchaseRepository.confirmPurchase(purchase)
            if (result.isSuccess) {
                val billingRepository = sessionLimitsManager.billingRepository as BillingRepositoryImpl
                // The purchase leaves storage only after confirmation succeeds, so a failed
                // confirmation keeps it stored.
                billingRepository.purchaseStorage.remove(purchase)
                val pendingPurchase = billingRepository.pendingPurchase
                // Pending is cleared only if it still holds this purchase. A different pending
                // purchase is kept.
                if (pendingPurchase.value == purchase) {
                    pendingPurchase.value = null
                }
                val productId = purchase.productId
                // Id lists are checked in this order. An id in none of them throws after storage
                // and pending have been updated.
                if (ProductIds.subscriptionIds.contains(productId)) {
                    sessionLimitsManager.onSubscriptionPurchased()
                } else if (ProductIds.proofIds.contains(productId)) {
                    sessionLimitsManager.onProofPurchased()
                } else if (ProductIds.voiceIds.contains(productId)) {
                    sessionLimitsManager.onVoicePurchased()
                } else if (ProductIds.singerIds.contains(productId)) {
                    sessionLimitsManager.onSingerPurchased()
                } else {
                    throw IllegalStateException("unknown product purchased (id=" + purchase.productId + ")")
                }
            }
        }
    }
}
