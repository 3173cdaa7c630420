/*
 * Decodes a list whose elements may be null into a List<T> without them, using the
 * nullable-element list serializer from ensureSerializer in both directions.
 */
package org.bridera.beltara.api.serializer.base

import helpers.ensureSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class NonNullListSerializer<T>(serializer: KSerializer<T>) : KSerializer<List<T>> {
    private val delegateSerializer: KSerializer<List<T?>> = serializer.ensureSerializer()

    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    // Null elements are dropped from the decoded list
    override fun deserialize(decoder: Decoder): List<T> {
        // For example, input [1, null, 2] decodes to [1, 2], so the result can be shorter than the
        // input.
        return decoder.decodeSerializableValue(delegateSerializer).filterNotNull()
    }

    override fun serialize(encoder: Encoder, value: List<T>) {
        encoder.encodeSerializableValue(delegateSerializer, value)
    }
}
