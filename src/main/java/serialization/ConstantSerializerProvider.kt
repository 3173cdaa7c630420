/*
 * Provides one fixed serializer regardless of type arguments; two providers are equal exactly when
 * their serializers are equal, and the hash follows the serializer to match.
 */
package serialization

import kotlinx.serialization.KSerializer

class ConstantSerializerProvider(private val serializer: KSerializer<*>) : SerializerProvider() {
    override fun getSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
        serializer

    override fun equals(other: Any?): Boolean {
        return other is ConstantSerializerProvider && other.serializer == serializer
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
