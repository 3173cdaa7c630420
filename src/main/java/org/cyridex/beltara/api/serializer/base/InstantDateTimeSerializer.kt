/*
 * Stores a kotlinx.datetime Instant as an ISO-8601 string and reads it back with Instant.parse.
 * Unlike the serializers with fallbacks, this one does not catch malformed input, so the parse
 * exception reaches the caller.
 */
package org.cyridex.beltara.api.serializer.base

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class InstantDateTimeSerializer : KSerializer<Instant> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "InstantDateTimeSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): Instant {
        return Instant.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // toString gives the ISO-8601 UTC form that parse accepts, so values survive a round trip.
        encoder.encodeString(value.toString())
    }

}
