/*
 * Serves one ConsentDataSource under four interfaces, so consent code and both debug interfaces
 * read and write the same stored booleans. Every debug-facing name resolves to one underlying
 * observe, get or set call, and several names share one flag. For example, debugInfo and
 * debugStateFlow observe analytics consent, and resetDebugData reads it. A write through any name
 * therefore shows up under every other name on that flag.
 */
package app.repository

import app.domain.DebugRepository
import app.billing.DebugRepository as DebugSwitches
import app.domain.ReviewsLocalDataSource
import app.flow.prefs.ConsentDataSource
import kotlinx.coroutines.flow.Flow

/**
 * DebugRepository is implemented by forwarding every call to the wrapped ConsentDataSource (the
 * debug flags ConsentPreferences stores), so
 * results and exceptions pass through unchanged.
 */
class DebugPrefsDelegate(
    debugPrefDataSource: ConsentDataSource
) : DebugRepository, ConsentDataSource, ReviewsLocalDataSource, DebugSwitches {

    /**
     * The only state: every member goes through it, and the class keeps no values of its own.
     */
    private val debugPrefs:ConsentDataSource = debugPrefDataSource

    override suspend fun setSportsSyncConsent(
        value: Boolean
    ) {
        return debugPrefs.setSportsSyncConsent(value)
    }

    override suspend fun getMarketingConsent(): Boolean {
        return debugPrefs.getMarketingConsent()
    }

    override fun observeSettings(): Flow<Boolean> {
        return debugPrefs.observeSettings()
    }

    /**
     * Same flag as observeSettings, which appInfo and debugValuesFlow also expose; no member here
     * sets that flag under the observeSettings name.
     */
    override fun observeDebugPremium(): Flow<Boolean> = debugPrefs.observeSettings()

    override suspend fun getUserSettings(): Boolean {
        return debugPrefs.getUserSettings()
    }

    override fun observeAnalyticsConsent(): Flow<Boolean> {
        return debugPrefs.observeAnalyticsConsent()
    }

    override suspend fun setMarketingConsent(
        value: Boolean
    ) {
        return debugPrefs.setMarketingConsent(value)
    }

    override fun observeMarketingConsent(): Flow<Boolean> {
        return debugPrefs.observeMarketingConsent()
    }

    override suspend fun setAnalyticsConsent(
        value: Boolean
    ) {
        return debugPrefs.setAnalyticsConsent(value)
    }

    override fun observeUserSettings(): Flow<Boolean> {
        return debugPrefs.observeUserSettings()
    }

    override suspend fun getAnalyticsConsent(): Boolean {
        return debugPrefs.getAnalyticsConsent()
    }

    override suspend fun setUserSettingsTracking(
        value: Boolean
    ) {
        return debugPrefs.setUserSettingsTracking(value)
    }

    // The debug panel's switches, each on its ConsentPreferences flag.
    override fun debugInfo(): Flow<Boolean> = debugPrefs.observeAnalyticsConsent()

    /**
     * Watches marketing consent, which loadState, setMockDataEnabled and setMarketingConsent all
     * write and debugConfigFlow also observes.
     */
    override fun debugMode(): Flow<Boolean> = debugPrefs.observeMarketingConsent()

    override fun appInfo(): Flow<Boolean> = debugPrefs.observeSettings()

    /**
     * Watches the user settings flag, which refresh, setDebugEnabled and setUserSettingsTracking
     * write and debugMessageFlow and fetchDebugConfig also read.
     */
    override fun coverState(): Flow<Boolean> = debugPrefs.observeUserSettings()

    override suspend fun loadState(enabled: Boolean) = debugPrefs.setMarketingConsent(enabled)

    override suspend fun refresh(enabled: Boolean) = debugPrefs.setUserSettingsTracking(enabled)

    /**
     * reload and setOverlayEnabled both reach setSportsSyncConsent; no member of this class reads
     * a flag under that name.
     */
    override suspend fun reload(enabled: Boolean) = debugPrefs.setSportsSyncConsent(enabled)

    /**
     * Writes analytics consent, the same flag that setLoggingEnabled writes and debugInfo and
     * debugStateFlow observe.
     */
    override suspend fun resetData(enabled: Boolean) = debugPrefs.setAnalyticsConsent(enabled)

    // app.domain.DebugRepository's flags under the names DebugRepositoryDelegate forwards, each on the member this
    // class's first names paired it with (debugStateFlow, setDebugEnabled; debugLogFlow, debugOptionsFlow, debugPrefFlow,
    // setDebugLogging, loadDebugPrefs, updateDebugPrefs), setMockDataEnabled on the mock data flag (m_d_m).
    override val debugStateFlow: Flow<Boolean> get() = debugPrefs.observeAnalyticsConsent()

    override fun debugConfigFlow(): Flow<Boolean> = debugPrefs.observeMarketingConsent()

    override fun debugMessageFlow(): Flow<Boolean> = debugPrefs.observeUserSettings()

    override suspend fun setLoggingEnabled(enabled: Boolean) = debugPrefs.setAnalyticsConsent(enabled)

    override fun debugValuesFlow(): Flow<Boolean> = debugPrefs.observeSettings()

    /**
     * Returns the current analytics consent value and writes nothing.
     */
    override suspend fun resetDebugData(): Boolean = debugPrefs.getAnalyticsConsent()

    override suspend fun setDebugEnabled(enabled: Boolean) = debugPrefs.setUserSettingsTracking(enabled)

    /**
     * Likewise only reads the user settings flag through getUserSettings.
     */
    override suspend fun fetchDebugConfig(): Boolean = debugPrefs.getUserSettings()

    override suspend fun setMockDataEnabled(enabled: Boolean) = debugPrefs.setMarketingConsent(enabled)

    override suspend fun setOverlayEnabled(enabled: Boolean) = debugPrefs.setSportsSyncConsent(enabled)
}
