/*
 * Wraps the standard list serializer built for the given element serializer and shares its
 * descriptor. It removes null elements after decoding and encodes the list unchanged.
 */
package org.cyridex.beltara.api.serializer.base

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class NonNullListSerializer<T>(serializer: KSerializer<T>) : KSerializer<List<T>> {

    private val delegateSerializer: KSerializer<List<T>> = ListSerializer(serializer)

    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    /**
     * Paired with an element serializer that returns null on failure, such as SafeSerializer, this
     * drops the elements that failed to decode and keeps the rest.
     */
    override fun deserialize(decoder: Decoder): List<T> {
        // Null elements are dropped from the decoded list
        return decoder.decodeSerializableValue(delegateSerializer).filterNotNull()
    }

    override fun serialize(encoder: Encoder, value: List<T>) = encoder.encodeSerializableValue(
        serializer = delegateSerializer,
        value = value,
    )

}
