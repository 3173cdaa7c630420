package app.serialization2;

import java.util.Set;

/**
 * Provides a set of types.
 */
public interface TypeSetProvider {

    /**
     * Returns a raw Set, so callers must cast each element themselves.
     */
    Set getTypes();
}
