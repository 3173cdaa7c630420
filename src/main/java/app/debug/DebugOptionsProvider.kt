package app.debug

import app.flow.prefs.ConsentDataSource
import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.api.IApiDebugOptionsProvider

/**
 * Delegates to the stored preference (ConsentPreferences' u_s_t_e flag, the debug panel's short token expiry); no default or caching is applied here.
 */
class DebugOptionsProvider(
    private val debugLocalDataSource: ConsentDataSource,
): IApiDebugOptionsProvider {

    override suspend fun useShortTokenExpiration(): Flow<Boolean> {
        return debugLocalDataSource.observeUserSettings()
    }
}
