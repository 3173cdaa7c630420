package app.serialization2;

import java.util.ArrayList;

import app.reflect.Declaration;

/**
 * Creates a serializer for a type and its type arguments.
 */
public interface SerializerFactory {

    /**
     * @param key  the type being serialized
     * @param args the type arguments
     * @return the created serializer
     */
    Object create(Declaration key, ArrayList args);
}
