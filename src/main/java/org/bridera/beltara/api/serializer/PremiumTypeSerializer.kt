/*
 * Delegates PremiumType encoding to PremiumType.serializer() and recovers from any decoding
 * exception by returning PremiumType.FREE.
 */
package org.bridera.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.bridera.beltara.api.response.PremiumType
import util.createDescriptor

class PremiumTypeSerializer : KSerializer<PremiumType> {
    override val descriptor = "PremiumTypeSerializer".createDescriptor()

    override fun deserialize(decoder: Decoder): PremiumType = try {
        decoder.decodeSerializableValue(PremiumType.serializer())
    } catch (e: Exception) {
        e.printStackTrace()
        PremiumType.FREE
    }

    override fun serialize(encoder: Encoder, value: PremiumType) {
        encoder.encodeSerializableValue(PremiumType.serializer(), value)
    }
}
