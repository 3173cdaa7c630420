/*
 * Reads and writes LangData by delegating to LangData.serializer(), and substitutes LangData.EN
 * when decoding throws.
 */
package org.bridera.beltara.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.bridera.beltara.api.model.LangData
import util.createDescriptor

class LangDataSerializer : KSerializer<LangData> {
    override val descriptor = "LangDataSerializer".createDescriptor()

    /**
     * Any Exception from the delegate is printed and swallowed, so malformed input yields EN
     * rather than failing the enclosing object.
     */
    override fun deserialize(decoder: Decoder): LangData = try {
        decoder.decodeSerializableValue(LangData.serializer())
    } catch (e: Exception) {
        e.printStackTrace()
        LangData.EN
    }

    override fun serialize(encoder: Encoder, value: LangData) {
        encoder.encodeSerializableValue(LangData.serializer(), value)
    }
}
