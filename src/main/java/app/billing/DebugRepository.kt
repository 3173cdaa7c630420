package app.billing

import kotlinx.coroutines.flow.Flow

/**
 * The debug panel's four stored switches as MainViewModel (the debug interactor) reads and the debug2
 * coroutines write them; app.repository.DebugPrefsDelegate is it, over the ConsentPreferences flags.
 */
interface DebugRepository {
    /** Analytics full cohort (a_u_c). */
    fun debugInfo(): Flow<Boolean>

    /** Mock data mode (m_d_m), what generations read as app.domain.DebugRepository.getMarketingConsent. */
    fun debugMode(): Flow<Boolean>

    /** Permanent subscription (s_p_s). */
    fun appInfo(): Flow<Boolean>

    /** Short API token expiry (u_s_t_e), what DebugOptionsProvider hands the API layer. */
    fun coverState(): Flow<Boolean>

    suspend fun loadState(enabled: Boolean)

    suspend fun refresh(enabled: Boolean)

    suspend fun reload(enabled: Boolean)

    suspend fun resetData(enabled: Boolean)
}
