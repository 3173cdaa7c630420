/*
 * Keeps strings in SharedPreferences encrypted by storing each ciphertext under its key and its IV
 * under the key plus a fixed suffix, with an ICryptography keyed by the same name doing the cipher
 * work. Write and remove helpers stage changes on an Editor and return it for chaining, and a
 * property delegate opens a preferences file lazily and caches it.
 */
package org.cyridex.beltara.api.utils.extensions

import android.content.Context
import android.content.SharedPreferences
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.cyridex.beltara.api.utils.ICryptography
import U1.a_2 as LogSink

private const val IV_SUFFIX = "_iv"

/**
 * Returns null when either the ciphertext or its IV entry is missing; for key "token" it reads
 * "token" and "token_iv" and decrypts only if both exist.
 */
fun SharedPreferences.getDecryptedString(cryptography: ICryptography, key: String): String? {
    return getString(key, null)
        ?.let { data ->
            getString(key + IV_SUFFIX, null)
                ?.let { iv ->
                    cryptography.decrypt(key, data, iv)
                }
        }
}

@Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
)
fun SharedPreferences.Editor.putEncryptedString(
    cryptography: ICryptography,
    key: String,
    value: String,
): SharedPreferences.Editor {
    // Encryption runs first, so if it throws, neither entry is staged on the editor.
    val encryptedData = cryptography.encrypt(key, value)
    putString(key, encryptedData.data)
    putString(key + IV_SUFFIX, encryptedData.iv)
    return this
}

fun SharedPreferences.Editor.removeWithCryptographyData(
    cryptography: ICryptography,
    key: String,
): SharedPreferences.Editor {
    cryptography.removeKey(key)
    remove(key)
    remove(key + IV_SUFFIX)
    return this
}

fun <T> Context.safeSharedPreferences(name: String, mode: Int): ReadOnlyProperty<T, SharedPreferences?> =
    object : ReadOnlyProperty<T, SharedPreferences?> {

        private var sharedPreferences: SharedPreferences? = null

        override fun getValue(thisRef: T, property: KProperty<*>): SharedPreferences? {
            // If getSharedPreferences throws IllegalStateException, the cache stays null, null is
            // returned, and the next read tries again.
            if (sharedPreferences == null) {
                try {
                    sharedPreferences = getSharedPreferences(name, mode)
                } catch (e: IllegalStateException) {
                    LogSink.s(e)
                }
            }
            return sharedPreferences
        }
    }
