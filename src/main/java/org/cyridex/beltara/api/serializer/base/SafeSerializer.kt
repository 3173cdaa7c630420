/*
 * Makes any serializer lenient: a decode that throws returns null after the stack trace is
 * printed. One bad field can then become null instead of failing the whole decode.
 */
package org.cyridex.beltara.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class SafeSerializer<T>(private val serializer: KSerializer<T>) : KSerializer<T?> {

    /**
     * The descriptor is the wrapped serializer's own, reused unchanged.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        return try {
            decoder.decodeSerializableValue(serializer)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun serialize(encoder: Encoder, value: T?) {
        // A null value encodes an explicit null.
        if (value == null) encoder.encodeNull() else encoder.encodeSerializableValue(serializer, value)
    }

}
