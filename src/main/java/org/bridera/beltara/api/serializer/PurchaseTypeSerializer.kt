/*
 * Serializes AuthServerRequest.PurchaseType through PurchaseType.serializer() and defaults to
 * SUBSCRIPTION when decoding throws; the class is internal, so only this module can reference it.
 */
package org.bridera.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.bridera.beltara.api.request.AuthServerRequest
import util.createDescriptor

internal class PurchaseTypeSerializer : KSerializer<AuthServerRequest.PurchaseType> {
    override val descriptor = "PurchaseTypeSerializer".createDescriptor()

    override fun deserialize(decoder: Decoder): AuthServerRequest.PurchaseType = try {
        decoder.decodeSerializableValue(AuthServerRequest.PurchaseType.serializer())
    } catch (e: Exception) {
        e.printStackTrace()
        AuthServerRequest.PurchaseType.SUBSCRIPTION
    }

    override fun serialize(encoder: Encoder, value: AuthServerRequest.PurchaseType) {
        encoder.encodeSerializableValue(
            AuthServerRequest.PurchaseType.serializer(),
            value
        )
    }
}
