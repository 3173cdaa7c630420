/*
 * Holder whose serializer() always returns the PrimitiveSerializer.INSTANCE field.
 */
package app.serial;

import app.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ValueCompanion {
    @NotNull
    public final KSerializer serializer() {
        return PrimitiveSerializer.INSTANCE;
    }
}
