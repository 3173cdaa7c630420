package org.bridera.beltara.api.serializer.base

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class SafeSerializer<T>(
    private val serializer: KSerializer<T>
) : KSerializer<T?> {

    override val descriptor: SerialDescriptor = serializer.descriptor

    // Yields null instead of failing when the value can't be decoded
    override fun deserialize(decoder: Decoder): T? {
        return try {
            decoder.decodeSerializableValue(serializer)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: T?) {
        // A null value is written as an explicit null marker.
        if (value != null) {
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }
}
