/*
 * Lookup contract mapping a Declaration key to the KSerializer2 for that type.
 */
package app.serialization2;

import app.reflect.Declaration;
import app.serialization.KSerializer2;

public interface SerializerProvider {
    KSerializer2 getSerializer(Declaration key);
}
