package app.debug

import app.flow.prefs.Preferences
import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.api.IApiDebugOptionsProvider

/**
 * Delegates to the stored preference; no default or caching is applied here.
 */
class DebugOptionsProvider(
    private val debugLocalDataSource: Preferences,
): IApiDebugOptionsProvider {

    override suspend fun useShortTokenExpiration(): Flow<Boolean> {
        return debugLocalDataSource.useShortTokenExpiration()
    }
}
