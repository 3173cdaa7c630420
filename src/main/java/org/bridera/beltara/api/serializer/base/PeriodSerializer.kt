/*
 * Stores java.time.Period as its ISO-8601 text, such as P1Y2M3D; Period.parse throws
 * DateTimeParseException on any other text, which propagates, and Period.ZERO writes as P0D.
 */
package org.bridera.beltara.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import util.createDescriptor
import java.time.Period

class PeriodSerializer : KSerializer<Period> {
    override val descriptor = "Period".createDescriptor()

    override fun deserialize(decoder: Decoder): Period =
        Period.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Period) {
        encoder.encodeString(value.toString())
    }
}
