/*
 * Reads and writes PremiumType through its generated serializer. Decoding never fails, since any
 * exception is printed and replaced by PremiumType.FREE.
 */
package org.cyridex.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.cyridex.beltara.api.response.PremiumType

class PremiumTypeSerializer : KSerializer<PremiumType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "PremiumTypeSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): PremiumType {
        return try {
            // A value that cannot be decoded is therefore read as FREE instead of being rejected
            // or kept as an unknown value.
            decoder.decodeSerializableValue(
                deserializer = PremiumType.serializer()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            PremiumType.FREE
        }
    }

    override fun serialize(encoder: Encoder, value: PremiumType) {
        // Encoding has no fallback and writes exactly what the generated serializer writes.
        PremiumType.serializer().serialize(encoder, value)
    }

}
