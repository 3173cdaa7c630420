/*
 * Holder whose serializer() always returns the GroupSerializer.INSTANCE field.
 */
package app.serial;

import app.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class GroupCompanion {
    @NotNull
    public final KSerializer serializer() {
        return GroupSerializer.INSTANCE;
    }
}
