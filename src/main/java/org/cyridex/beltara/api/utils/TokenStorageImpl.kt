/*
 * Keeps one API token in private SharedPreferences, encrypted through cryptography, with its
 * expiry as plain epoch milliseconds, and announces each save or removal on tokenUpdates. When the
 * preferences are unavailable, reads return null and writes neither store nor emit.
 */
package org.cyridex.beltara.api.utils

import android.content.Context
import android.content.SharedPreferences
import java.time.Instant
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.cyridex.beltara.api.model.TokenData
import org.cyridex.beltara.api.utils.extensions.getDecryptedString
import org.cyridex.beltara.api.utils.extensions.putEncryptedString
import org.cyridex.beltara.api.utils.extensions.removeWithCryptographyData
import org.cyridex.beltara.api.utils.extensions.safeSharedPreferences

internal class TokenStorageImpl(
    context: Context,
    private val cryptography: ICryptography,
) : ITokenStorage {

    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and a value
     * emitted while nobody collects is dropped.
     */
    private val _tokenUpdates: MutableSharedFlow<TokenData?> = MutableSharedFlow()
    override val tokenUpdates: SharedFlow<TokenData?> = _tokenUpdates.asSharedFlow()

    private val preferences: SharedPreferences? by context.safeSharedPreferences(
        TOKEN_PREFERENCES_NAME,
        Context.MODE_PRIVATE,
    )

    private val tokenAccessLock = ReentrantLock()

    override suspend fun getTokenData(): TokenData? = tokenAccessLock.withLock {
        preferences?.let {
            // Yields null unless both entries exist; a stored "1700000000000" becomes
            // Instant.ofEpochMilli(1700000000000), and a non-numeric value throws from toLong.
            it.getDecryptedString(cryptography, KEY_TOKEN)?.let { token ->
                it.getString(KEY_EXPIRATION, null)?.toLong()?.let { expirationMilli ->
                    TokenData(token, expiration = Instant.ofEpochMilli(expirationMilli))
                }
            }
        }
    }

    /**
     * Runs lockAction while holding the same lock getTokenData uses, so reads wait until it
     * finishes.
     */
    override suspend fun <R> lockTokenAccess(lockAction: suspend () -> R): R {
        return tokenAccessLock.withLock {
            return@withLock lockAction.invoke()
        }
    }

    override suspend fun setTokenData(tokenData: TokenData) {
        preferences?.apply {
            edit()
                .putEncryptedString(cryptography, KEY_TOKEN, tokenData.token)
                .putString(KEY_EXPIRATION, "${tokenData.expiration.toEpochMilli()}")
                .apply()
            // apply() updates the in-memory values at once and writes to disk later, so collectors
            // reacting here already read the new token.
            _tokenUpdates.emit(tokenData)
        }
    }

    override suspend fun removeTokenData() {
        preferences?.apply {
            edit()
                .removeWithCryptographyData(cryptography, KEY_TOKEN)
                .remove(KEY_EXPIRATION)
                .apply()
            _tokenUpdates.emit(null)
        }
    }

    companion object {
        private const val TOKEN_PREFERENCES_NAME = "token_preferences"
        private const val KEY_TOKEN = "api_token"
        private const val KEY_EXPIRATION = "api_token_expire"
    }
}
