/*
 * Converts java.time.Period to and from its ISO-8601 text, such as P1Y2M3D. Period.parse throws on
 * malformed text, and nothing here catches that exception.
 */
package org.cyridex.beltara.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Period

class PeriodSerializer : KSerializer<Period> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "Period",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): Period {
        return Period.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Period) {
        // Weeks are stored as days, so the input P2W decodes to 14 days and is written back as
        // P14D.
        encoder.encodeString(value.toString())
    }

}
