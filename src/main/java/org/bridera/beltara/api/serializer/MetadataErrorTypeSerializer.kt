/*
 * Maps Metadata.ErrorType to and from a plain string, turning names that valueOf rejects into an
 * Unknown that carries the exception message.
 */
package org.bridera.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.bridera.beltara.api.response.tracks.Metadata
import util.createDescriptor

class MetadataErrorTypeSerializer : KSerializer<Metadata.ErrorType> {
    override val descriptor = "MetadataErrorTypeSerializer".createDescriptor()

    override fun deserialize(decoder: Decoder): Metadata.ErrorType {
        return try {
            Metadata.ErrorType.valueOf(decoder.decodeString())
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Metadata.ErrorType.Unknown(e.message ?: e.toString())
        }
    }

    override fun serialize(encoder: Encoder, value: Metadata.ErrorType) {
        encoder.encodeString(value.value)
    }
}
