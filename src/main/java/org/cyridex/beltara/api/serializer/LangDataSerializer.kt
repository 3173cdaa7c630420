/*
 * Reads and writes LangData through its generated serializer. Decoding never throws: any failure
 * becomes LangData.EN, so one bad value cannot stop the decoding of the object that holds it.
 */
package org.cyridex.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.cyridex.beltara.api.model.LangData

class LangDataSerializer : KSerializer<LangData> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "LangDataSerializer",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): LangData {
        return try {
            // Every exception type is caught here, not only an unknown value, and each one leads
            // to the EN fallback after its stack trace is printed.
            decoder.decodeSerializableValue(LangData.serializer())
        } catch (e: Exception) {
            e.printStackTrace()
            LangData.EN
        }
    }

    override fun serialize(encoder: Encoder, value: LangData) {
        LangData.serializer().serialize(encoder, value)
    }
}
