package app.main

/**
 * Whether the user is premium, as the proof, generation and banner flows ask it. Written from its
 * callers: checkPremium() is one reading of the premium state.
 */
interface PremiumInteractor {
    fun checkPremium(): Boolean
}
