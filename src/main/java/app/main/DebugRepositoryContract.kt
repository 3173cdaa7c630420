/*
 * Declares the debug flags' store: Boolean flows to observe, suspending setters for each switch,
 * and suspending reset and fetch calls that report a Boolean result.
 */
package app.main

import kotlinx.coroutines.flow.Flow

/** The debug flags as the core module registers DebugRepositoryDelegate (ServiceDefinition 12). */
interface DebugRepositoryContract {
    val debugStateFlow: Flow<Boolean>

    fun debugConfigFlow(): Flow<Boolean>

    fun debugMessageFlow(): Flow<Boolean>

    suspend fun setLoggingEnabled(enabled: Boolean)

    fun debugValuesFlow(): Flow<Boolean>

    suspend fun resetDebugData(): Boolean

    suspend fun setDebugEnabled(enabled: Boolean)

    suspend fun fetchDebugConfig(): Boolean

    suspend fun setMockDataEnabled(enabled: Boolean)

    suspend fun setOverlayEnabled(enabled: Boolean)
}
