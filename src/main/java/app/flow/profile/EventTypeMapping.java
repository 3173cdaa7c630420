/*
 * Builds, once at class load, an int table with one slot per PermissionType value, with slot 0 set
 * to 1.
 */
package app.flow.profile;

import app.domain.PermissionType;

public abstract class EventTypeMapping {
    // ordinal table used by switches over PermissionType
    public static final int[] $SwitchMap$app$domain$PermissionType;

    static {
        int[] table = new int[PermissionType.values().length];
        // If the NOTIFICATION constant is absent at run time, the error is swallowed and every
        // slot stays 0.
        try {
            PermissionType type = PermissionType.NOTIFICATION;
            table[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$domain$PermissionType = table;
    }
}
