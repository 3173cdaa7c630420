/*
 * Moves the premium state from Undefined to NoPremium when invoked as a suspend function, and
 * leaves any other state as it is; the scope argument is not used.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.models.billing.PremiumState

class PremiumStateInitializer(
    private val premiumManager: PremiumManagerImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val premiumStateSource = premiumManager.premiumStateSource
        if (premiumStateSource.value == PremiumState.Undefined) {
            premiumStateSource.emit(PremiumState.NoPremium)
        }
    }
}
