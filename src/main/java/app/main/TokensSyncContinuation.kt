/*
 * Pulls the session from authRepository, compares its premium flag with the stored tokens data,
 * and then stores the fetched data. A failed fetch returns early and leaves the stored data
 * untouched. Reading before saving matters, because the comparison needs the previous run's flag.
 */
package app.main

import app.flow.prefs.TokensRepository
import org.bridera.beltara.models.billing.SubscriptionState

internal class TokensSyncContinuation(private val owner: SessionLimitsManager) {
    suspend operator fun invoke() {
        val origin = owner.authRepository.fetchSession()
        if (origin.isFailure) {
            return
        }
        val namespace = origin.getOrThrow()
        val ref = (owner.tokensRepository.tokensPrefs as TokensRepository).loadTokensData()
        // Stored data was premium, the fetched data no longer is
        val wasPremium = ref.prem.value
        if (wasPremium && !namespace.prem.value) {
            owner.loadingState.value = false
            owner.billingRepository.onPremiumRevoked()
        }
        // Runs for any non-premium result, revoked or not, so an active subscription's purchase
        // info is passed to syncPurchase.
        if (!namespace.prem.value) {
            val subscription = owner.billingRepository.subscriptionState.value
            if (subscription is SubscriptionState.Subscribed) {
                val purchaseInfo = subscription.purchaseInfo
                if (purchaseInfo != null) {
                    owner.authRepository.syncPurchase(purchaseInfo)
                }
            }
        }
        (owner.tokensRepository.tokensPrefs as TokensRepository).saveTokensData(namespace)
    }
}
