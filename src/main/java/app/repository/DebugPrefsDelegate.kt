package app.repository

import app.domain.DebugRepository
import app.flow.prefs.DebugPrefsSource
import kotlinx.coroutines.flow.Flow

/**
 * DebugRepository is implemented by forwarding every call to the wrapped DebugPrefsSource, so
 * results and exceptions pass through unchanged.
 */
class DebugPrefsDelegate(
    debugPrefDataSource: DebugPrefsSource
) : DebugRepository, DebugPrefsSource {

    /**
     * Every member reads only this field and no state is kept here, so each returned flow comes
     * straight from the source.
     */
    private val debugPrefs:DebugPrefsSource = debugPrefDataSource

    override suspend fun setFlag(
        value: Boolean
    ): Any? {
        return debugPrefs.setFlag(value)
    }

    override suspend fun saveDebugState(): Any? {
        return debugPrefs.saveDebugState()
    }

    override fun debugPrefFlow(): Flow<Any> {
        return debugPrefs.debugPrefFlow()
    }

    override suspend fun loadDebugPrefs(): Any? {
        return debugPrefs.loadDebugPrefs()
    }

    override fun debugStateFlow(): Flow<Any> {
        return debugPrefs.debugStateFlow()
    }

    override suspend fun setDebugOption(
        value: Boolean
    ): Any? {
        return debugPrefs.setDebugOption(value)
    }

    override fun debugOptionsFlow(): Flow<Any> {
        return debugPrefs.debugOptionsFlow()
    }

    override suspend fun setDebugLogging(
        value: Boolean
    ): Any? {
        return debugPrefs.setDebugLogging(value)
    }

    override fun debugLogFlow(): Flow<Any> {
        return debugPrefs.debugLogFlow()
    }

    override suspend fun updateDebugPrefs(): Any? {
        return debugPrefs.updateDebugPrefs()
    }

    override suspend fun setDebugEnabled(
        value: Boolean
    ): Any? {
        return debugPrefs.setDebugEnabled(value)
    }

}
