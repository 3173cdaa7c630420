/*
 * Encrypts and decrypts strings with AES/CBC/PKCS7 keys held in the Android Keystore under a
 * caller-chosen alias, passing ciphertext and IV around as unwrapped Base64 text. encrypt replaces
 * any key under the alias with a fresh one, draws a random 16-byte IV and returns both; decrypt
 * looks the key up, rebuilds the IV and yields null when the key is missing or a keystore or
 * padding failure occurs. One ReentrantLock guards the shared Cipher so init and doFinal from one
 * call never interleave with another, and its reentrancy lets encrypt reach removeKey while
 * already holding it.
 */
package org.cyridex.beltara.api.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.concurrent.withLock
import kotlin.text.Charsets
import logging.Logger

class CryptographyImpl : ICryptography {

  private val cipher: Cipher by lazy { Cipher.getInstance(ALGORITHM_AES_TRANSFORMATION) }
  /**
   * The Android keystore must be loaded before use; load(null) opens it without a stream or
   * password.
   */
  private val keyStore: KeyStore by lazy { KeyStore.getInstance(ANDROID_KEY_STORE).also { it.load(null) } }
  private val keyGenerator: KeyGenerator by lazy { KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE) }

  /**
   * No lazy synchronization is needed because generateIvBytes is only reached from encrypt while
   * the lock is held.
   */
  private val secureRandom: SecureRandom by lazy(mode = LazyThreadSafetyMode.NONE) { SecureRandom() }

  private val lock = ReentrantLock()

  private fun generateIvBytes(): ByteArray {
    return ByteArray(IV_BYTES_SIZE)
      .also { secureRandom.nextBytes(it) }
  }

  /**
   * Every call replaces the alias's key, so anything encrypted earlier under that alias can no
   * longer be decrypted.
   */
  private fun generateSecretKey(keyAlias: String): SecretKey {
    // Drop any existing key under this alias before generating a new one.
    removeKey(keyAlias = keyAlias)

    // Randomized encryption is turned off because encrypt supplies its own IV, which the keystore
    // would otherwise reject in encrypt mode.
    val keyGenParameterSpec = KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
      .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
      .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
      .setRandomizedEncryptionRequired(false)
      .build()

    keyGenerator.init(keyGenParameterSpec)
    return keyGenerator.generateKey()
  }

  /**
   * Yields null when the alias is absent, holds a non-secret entry, or the keystore throws.
   */
  private fun getSecretKey(keyAlias: String): SecretKey? {
    return try {
      (keyStore.getEntry(keyAlias, null) as? KeyStore.SecretKeyEntry)?.secretKey
    } catch (e: KeyStoreException) {
      null
    }
  }

  /**
   * Only keystore and padding failures are turned into null; any other exception, such as
   * IllegalBlockSizeException, still propagates.
   */
  private inline fun <T> runCryptoSafeOperation(operation: () -> T): T? {
    return try {
      operation()
    } catch (t: KeyStoreException) {
      Logger.report()
      null
    } catch (t: BadPaddingException) {
      // Report the failure and return null instead of throwing.
      Logger.report()
      null
    }
  }

  private fun String.toBase64Bytes(): ByteArray {
    return Base64.decode(this, Base64.NO_WRAP)
  }

  private fun ByteArray.toBase64String(): String {
    return Base64.encodeToString(this, Base64.NO_WRAP)
  }

  override fun decrypt(
    keyAlias: String,
    encryptedData: String,
    iv: String,
  ): String? {
    return lock.withLock {
      // Being inline, withLock lets this return leave decrypt directly, and the lock is still
      // released.
      val secretKey = getSecretKey(keyAlias) ?: return null
      // init sits outside runCryptoSafeOperation, so a bad key or IV throws rather than returning
      // null.
      cipher.init(
        Cipher.DECRYPT_MODE,
        secretKey,
        IvParameterSpec(iv.toBase64Bytes()),
      )
      runCryptoSafeOperation {
        cipher
          .doFinal(encryptedData.toBase64Bytes())
          .toString(Charsets.UTF_8)
      }
    }
  }

  @Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
  )
  override fun encrypt(keyAlias: String, data: String): ICryptography.EncryptedData {
    return lock.withLock {
      // The IV is drawn before the key exists; both feed init and the IV is returned so decrypt
      // can rebuild it.
      val ivBytes = generateIvBytes()
      cipher.init(
        Cipher.ENCRYPT_MODE,
        generateSecretKey(keyAlias),
        IvParameterSpec(ivBytes),
      )
      val encrypted = cipher
        .doFinal(data.toByteArray(Charsets.UTF_8))
        .toBase64String()
      val iv = ivBytes.toBase64String()
      ICryptography.EncryptedData(encrypted, iv)
    }
  }

  /**
   * Does nothing when the alias is absent.
   */
  override fun removeKey(keyAlias: String) {
    return lock.withLock {
      if (keyStore.containsAlias(keyAlias)) {
        keyStore.deleteEntry(keyAlias)
      }
    }
  }

  companion object {
    private const val ALGORITHM_AES_TRANSFORMATION = "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}"
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    /**
     * 16 bytes matches the AES block size, which CBC requires of its IV.
     */
    private const val IV_BYTES_SIZE = 16
  }
}
