/*
 * The field is final, so the held serializer cannot be replaced after construction.
 */
package app.serialization2;

import app.serialization.KSerializer2;

/**
 * Holds a single serializer.
 */
public final class SerializerHolder {

    public final KSerializer2 serializer;

    public SerializerHolder(KSerializer2 serializer) {
        this.serializer = serializer;
    }

}
