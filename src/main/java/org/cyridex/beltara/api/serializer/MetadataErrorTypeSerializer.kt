/*
 * Maps ErrorType to and from a plain string. Decoding looks the string up with ErrorType.valueOf,
 * and encoding writes the value's value property.
 */
package org.cyridex.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.cyridex.beltara.api.response.tracks.Metadata.ErrorType

class MetadataErrorTypeSerializer : KSerializer<ErrorType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "MetadataErrorTypeSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): ErrorType {
        return try {
            // Only IllegalArgumentException is caught. The resulting Unknown holds the exception's
            // message, or its toString when the message is null, and not the decoded string
            // itself.
            ErrorType.valueOf(decoder.decodeString())
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            ErrorType.Unknown(e.message ?: e.toString())
        }
    }

    override fun serialize(encoder: Encoder, value: ErrorType) {
        encoder.encodeString(value.value)
    }

}
