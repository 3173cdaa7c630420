package org.bridera.beltara.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import time.Timestamp
import time.parse
import util.createDescriptor

class InstantDateTimeSerializer : KSerializer<Timestamp> {
    override val descriptor = "InstantDateTimeSerializer".createDescriptor()

    /**
     * Unlike the enum serializers there is no fallback: anything Timestamp.parse throws propagates
     * to the caller.
     */
    override fun deserialize(decoder: Decoder): Timestamp =
        Timestamp.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Timestamp) {
        encoder.encodeString(value.toString())
    }
}
