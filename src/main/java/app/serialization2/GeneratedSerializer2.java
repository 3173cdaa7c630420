package app.serialization2;

import app.serialization.KSerializer2;

/**
 * Serializer that exposes the serializers of its properties and type parameters.
 */
public interface GeneratedSerializer2 extends KSerializer2 {

    /**
     * Serializers of the class properties.
     */
    KSerializer2[] childSerializers();

    /**
     * Serializers of the generic type parameters; none by default.
     */
    default KSerializer2[] typeParametersSerializers() {
        // A shared empty array rather than null, so callers can iterate without a null check.
        return BuiltinSerializers.EMPTY_SERIALIZERS;
    }
}
