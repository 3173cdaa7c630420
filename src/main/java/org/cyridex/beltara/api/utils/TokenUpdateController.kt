/*
 * Refreshes a stored token from the Firebase token provider when it is missing or expired, or when
 * a refresh is forced, and deletes it on request. One mutex serializes both operations, and the
 * refresh runs on a new single thread inside the storage's own access lock.
 */
package org.cyridex.beltara.api.utils

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.cyridex.beltara.api.IFirebaseTokenProvider
import org.cyridex.beltara.api.model.TokenData
import org.cyridex.beltara.api.model.isExpired
import java.time.Instant
import java.util.concurrent.Executors

class TokenUpdateController(
    private val firebaseTokenProvider: IFirebaseTokenProvider,
    private val tokenStorage: ITokenStorage,
) {
    /**
     * This mutex is not reentrant, so neither guarded method may call the other while holding it.
     */
    private val mutex = Mutex()

    suspend fun removeToken() {
        mutex.withLock {
            tokenStorage.removeTokenData()
        }
    }

    suspend fun updateIfNeeded(forceUpdate: Boolean): Result<Unit> = mutex.withLock {
        val tokenData = tokenStorage.getTokenData()
        // With an unexpired token and forceUpdate false, this returns success without calling the
        // provider.
        if (!forceUpdate && tokenData != null && !tokenData.isExpired()) {
            // Stored token is still valid
            return@withLock Result.success(Unit)
        }
        // use closes this per-call dispatcher afterwards, which shuts down its thread.
        val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        dispatcher.use {
            withContext(dispatcher) {
                tokenStorage.lockTokenAccess {
                    updateToken()
                }
            }
        }
    }

    /**
     * Provider failures and exceptions from storing come back as a failed Result instead of being
     * thrown.
     */
    private suspend fun updateToken(): Result<Unit> = runCatching {
        val firebaseToken = firebaseTokenProvider.getFirebaseToken().getOrThrow()
        TokenData(firebaseToken, Instant.ofEpochSecond(6000))
    }.mapCatching { tokenData ->
        tokenStorage.setTokenData(tokenData)
    }
}
