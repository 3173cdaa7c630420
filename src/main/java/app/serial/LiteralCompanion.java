/*
 * Holder whose serializer() always returns the LiteralSerializer.INSTANCE field.
 */
package app.serial;

import app.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class LiteralCompanion {
    @NotNull
    public final KSerializer serializer() {
        return LiteralSerializer.INSTANCE;
    }
}
