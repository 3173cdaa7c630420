package app.flow.prefs

import kotlinx.coroutines.flow.Flow

/** The consent flags that the app stores: read once, observed, and written (ConsentPreferences). */
interface ConsentDataSource {
    suspend fun setSportsSyncConsent(enabled: Boolean)

    suspend fun getMarketingConsent(): Boolean

    fun observeSettings(): Flow<Boolean>

    suspend fun getUserSettings(): Boolean

    fun observeAnalyticsConsent(): Flow<Boolean>

    suspend fun setMarketingConsent(enabled: Boolean)

    fun observeMarketingConsent(): Flow<Boolean>

    suspend fun setAnalyticsConsent(enabled: Boolean)

    fun observeUserSettings(): Flow<Boolean>

    suspend fun getAnalyticsConsent(): Boolean

    suspend fun setUserSettingsTracking(enabled: Boolean)
}

/** The debug panel's flags (mock data, short token expiry) as the DI modules name this source. */
typealias Preferences = ConsentDataSource
