package app.serial;

import app.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

/**
 * Holder whose serializer() always returns the NodeSerializer.INSTANCE field.
 */
public final class NodeCompanion {
    @NotNull
    public final KSerializer serializer() {
        return NodeSerializer.INSTANCE;
    }
}
