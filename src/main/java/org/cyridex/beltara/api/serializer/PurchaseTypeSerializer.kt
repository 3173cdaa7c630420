/*
 * Reads and writes PurchaseType, the type nested in AuthServerRequest, through its generated
 * serializer, and returns PurchaseType.SUBSCRIPTION whenever decoding throws.
 */
package org.cyridex.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.cyridex.beltara.api.request.AuthServerRequest.PurchaseType

class PurchaseTypeSerializer : KSerializer<PurchaseType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "PurchaseTypeSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): PurchaseType {
        return try {
            // Every exception from the generated serializer is caught, so a malformed or
            // unfamiliar value is read as SUBSCRIPTION after its stack trace is printed.
            decoder.decodeSerializableValue(
                deserializer = PurchaseType.serializer()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            PurchaseType.SUBSCRIPTION
        }
    }

    override fun serialize(encoder: Encoder, value: PurchaseType) {
        // Encoding passes straight through with no error handling.
        PurchaseType.serializer().serialize(encoder, value)
    }

}
