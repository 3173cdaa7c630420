package app.domain

import kotlinx.coroutines.flow.Flow

/** The debug flag PremiumManagerImpl reads; DebugPrefsDelegate answers it from the debug preferences. */
interface ReviewsLocalDataSource {
    /** The debug panel's "Simulate permanent subscription" flag (s_p_s): while it is set the user counts as premium. */
    fun observeDebugPremium(): Flow<Boolean>
}
