/*
 * Contract for encrypting strings under a keystore alias, where encrypt returns ciphertext
 * together with the IV that decrypt must be given back.
 */
package org.cyridex.beltara.api.utils

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

interface ICryptography {

  fun removeKey(keyAlias: String)

  @Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
  )
  fun encrypt(
    keyAlias: String,
    data: String,
  ): EncryptedData

  /**
   * The iv must be the one returned with encryptedData by encrypt under the same alias.
   */
  fun decrypt(
    keyAlias: String,
    encryptedData: String,
    iv: String,
  ): String?

  data class EncryptedData(
    val data: String,
    val iv: String,
  )
}
