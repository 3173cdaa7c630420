/*
 * Declares one suspend call that turns a head string into an encrypted header key. Its failures
 * surface as the listed javax.crypto and java.security exceptions.
 */
package org.bridera.beltara.api.managers

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface IMetaKeyRequestEncryptionManager {
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    suspend fun getEncryptedHeaderKey(head: String): String
}
