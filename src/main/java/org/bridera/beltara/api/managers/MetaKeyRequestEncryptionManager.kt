/*
 * Builds an encrypted header value: getEncryptedHeaderKey serializes an EncryptMetaKey that
 * expires one minute ahead, RSA-OAEP-encrypts that JSON with the PEM public key passed as head,
 * and returns Base64 text. The key is parsed afresh on each call, and nothing is stored but the
 * injected Json.
 */
package org.bridera.beltara.api.managers

import kotlinx.serialization.json.Json
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

class MetaKeyRequestEncryptionManager(
    private val json: Json
) : IMetaKeyRequestEncryptionManager {

    private fun convertPublicKeyPEMToPublicKey(publicKeyPEM: String): java.security.PublicKey {
        // Stripping the armor lines and all whitespace leaves only the Base64 body; any other
        // stray character makes decode throw.
        val finalPublicKey = publicKeyPEM.replace(START_KEY_EXTRA, "")
            .replace(END_KEY_EXTRA, "")
            .replace("\\s+".toRegex(), "")
        val decodedKey = Base64.getDecoder().decode(finalPublicKey)
        val keySpec = X509EncodedKeySpec(decodedKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    private fun encryptStringWithPublicKey(
        stringToEncrypt: String,
        publicKeyPEM: String
    ): String {
        val publicKey = convertPublicKeyPEMToPublicKey(publicKeyPEM)
        // OAEP with SHA-256 limits plaintext to the key size in bytes minus 66, so a 2048-bit key
        // allows 190 bytes and longer JSON makes doFinal throw.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")

        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val encryptedBytes = cipher.doFinal(stringToEncrypt.toByteArray(Charsets.UTF_8))
        return Base64.getEncoder().encodeToString(encryptedBytes)
    }

    override suspend fun getEncryptedHeaderKey(head: String): String {
        // expTime is in epoch milliseconds: a clock of 1,000,000 gives 1,060,000.
        val currDate = System.currentTimeMillis()
        val dateToAdd = TimeUnit.MINUTES.toMillis(1)

        val value = EncryptMetaKey(expTime = currDate + dateToAdd)

        val encodedString = json.encodeToString(
            serializer = EncryptMetaKey.serializer(),
            value = value
        )

        return encryptStringWithPublicKey(
            stringToEncrypt = encodedString,
            publicKeyPEM = head
        )
    }

    private companion object {
        @Deprecated("Temp. Add to Secured Module")
        const val START_KEY_EXTRA = "-----BEGIN PUBLIC KEY-----"

        @Deprecated("Temp. Add to Secured Module")
        const val END_KEY_EXTRA = "-----END PUBLIC KEY-----"
    }
}
