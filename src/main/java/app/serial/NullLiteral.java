/*
 * Single shared Primitive that stands for a null value. It is declared serializable through
 * NullLiteralSerializer, and its serializer() returns that serializer's INSTANCE.
 */
package app.serial;

import app.serialization.KSerializer;
import serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable(with = NullLiteralSerializer.class)
public final class NullLiteral extends Primitive {

    @NotNull
    public static final NullLiteral INSTANCE = new NullLiteral();

    /**
     * Primitive.toString delegates here, so printing INSTANCE gives the four-character text null.
     */
    @Override // app.serial.Primitive
    public final String stringValue() {
        return "null";
    }

    @NotNull
    public final KSerializer serializer() {
        return NullLiteralSerializer.INSTANCE;
    }
}
