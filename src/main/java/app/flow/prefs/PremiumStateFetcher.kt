package app.flow.prefs

import org.bridera.beltara.models.billing.PremiumState

class PremiumStateFetcher(
    dataStore: n2.h_2,
) : CoroutineInvoker(dataStore), PremiumStatePrefs {
    companion object {
        val premiumStateKey = U7.A0_2.l("c_p_s")
    }

    override suspend fun getPremiumState(): PremiumState {
        val isPremium = readValue(dataStore as n2.h_2, premiumStateKey)
        // A missing value is neither true nor false, so it yields Undefined rather than NoPremium.
        return when (isPremium) {
            true -> PremiumState.Premium
            false -> PremiumState.NoPremium
            else -> PremiumState.Undefined
        }
    }
}
