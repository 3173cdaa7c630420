package org.bridera.beltara.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.datetime.Instant
import util.createDescriptor

class InstantDateTimeSerializer : KSerializer<Instant> {
    override val descriptor = "InstantDateTimeSerializer".createDescriptor()

    /**
     * Unlike the enum serializers there is no fallback: anything Instant.parse throws propagates
     * to the caller.
     */
    override fun deserialize(decoder: Decoder): Instant =
        Instant.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }
}
