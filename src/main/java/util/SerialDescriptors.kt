package util

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Descriptor of a serializer that writes its value as one string, named by the receiver.
 */
fun String.createDescriptor(): SerialDescriptor = PrimitiveSerialDescriptor(this, PrimitiveKind.STRING)
