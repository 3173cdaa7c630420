/*
 * Describes a type by its argument list, its classifier and whether it accepts null.
 */
package app.reflect;

import java.util.List;

public interface TypeInfo extends PlayerStateSyncer
{

    public abstract List arguments();

    public abstract AppStateRepository classifier();

    public abstract boolean isNullable();
}
