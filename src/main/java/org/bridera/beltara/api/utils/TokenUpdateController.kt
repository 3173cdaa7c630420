/*
 * Keeps the stored token fresh by fetching a Firebase token when none is stored, when the stored
 * one has expired, or when a refresh is forced. A mutex serialises updateIfNeeded and removeToken,
 * so concurrent callers wait and then see whatever the first refresh stored. During a refresh the
 * storage shows Updating. It then holds the new token with its expiration, or is cleared on
 * failure.
 */
package org.bridera.beltara.api.utils

import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.bridera.beltara.api.IApiDebugOptionsProvider
import org.bridera.beltara.api.IFirebaseTokenProvider
import org.bridera.beltara.api.model.TokenData
import org.bridera.beltara.api.model.isExpired
import org.bridera.beltara.api.utils.jwt.JWTParser
import timber.log.Timber

class TokenUpdateController(
    private val firebaseTokenProvider: IFirebaseTokenProvider,
    private val debugOptionsProvider: IApiDebugOptionsProvider,
    private val tokenStorage: ITokenStorage
) {

    private val mutex = Mutex()

    /**
     * The debug short-expiration option gives three minutes from now. Otherwise the token's own
     * exp claim is used, falling back to 1000 seconds from now when the claim can't be read.
     */
    private fun getExpiration(token: String, useShortTokenExpiration: Boolean): Instant {
        return if (useShortTokenExpiration) {
            Instant.now().plusSeconds(180)
        } else parseExpirationFromToken(token) ?: Instant.now().plusSeconds(1000)
    }

    private fun parseExpirationFromToken(token: String): Instant? {
        return runCatching {
            // A parse failure or a non-numeric exp yields null instead of throwing.
            JWTParser.decode(token).payload[KEY_EXPIRATION].toString().toLongOrNull()
        }.getOrNull()?.let { exp ->
            Instant.ofEpochSecond(exp)
        }
    }

    private suspend fun updateToken(): kotlin.Result<Unit> {
        Timber.tag(TAG).i("updateToken: start")

        tokenStorage.setTokenDataUpdating()

        val tokenResult = firebaseTokenProvider.getFirebaseToken()

        return tokenResult.runCatching {
            val token = getOrThrow()
            val useShortTokenExpiration = debugOptionsProvider.useShortTokenExpiration().first()
            val expiration = getExpiration(token, useShortTokenExpiration)
            val duration = expiration.epochSecond - Instant.now().epochSecond

            Timber.tag(TAG).i(
                "updateToken: finish: " +
                        "useShortTokenExpiration=$useShortTokenExpiration " +
                        "expiration=${expiration.epochSecond} " +
                        "duration=$duration"
            )
            tokenStorage.setTokenData(TokenData(token, expiration))
            Unit
        }.onFailure {
            // A failed fetch moves the state from Updating to NoValue, so the next updateIfNeeded
            // call sees no token and tries again.
            tokenStorage.removeTokenData()
        }
    }

    suspend fun removeToken() {
        mutex.withLock {
            tokenStorage.removeTokenData()
        }
    }

    suspend fun updateIfNeeded(forceUpdate: Boolean): kotlin.Result<Unit> {
        return mutex.withLock {
            val tokenData = tokenStorage.getTokenData()
            if (forceUpdate || tokenData == null || tokenData.isExpired()) {
                updateToken()
            } else {
                Result.success(Unit)
            }
        }
    }

    companion object {
        private const val TAG = "TokenUpdateController"
        private const val KEY_EXPIRATION = "exp"
    }
}
