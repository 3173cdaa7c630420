/*
 * Declares suspending storage for TokenData: read, write and remove, a tokenUpdates property, and
 * lockTokenAccess, which runs an action and hands back its result. setTokenData declares the same
 * four checked crypto exceptions as ICryptography.encrypt.
 */
package org.cyridex.beltara.api.utils

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import org.cyridex.beltara.api.model.TokenData
import r9.P_2

interface ITokenStorage {

  val tokenUpdates: P_2<TokenData?>

  suspend fun getTokenData(): TokenData?

  @Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
  )
  suspend fun setTokenData(tokenData: TokenData)

  suspend fun removeTokenData()

  suspend fun <R> lockTokenAccess(lockAction: suspend () -> R): R
}
