/*
 * Builds an int table at class load with one slot per C_2 constant. Slots 0, 1 and 2 get case
 * numbers 1, 2 and 3, and any further slot stays 0.
 */
package app.enums;

import app.reflect.C_2;

/**
 * Ordinal lookup table for switches over {@link C_2}.
 *
 */
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$qa$C_2;

    static {
        int[] ordinals = new int[C_2.values().length];
        try {
            C_2 variance = C_2.INVARIANT;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            C_2 variance = C_2.INVARIANT;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            C_2 variance = C_2.INVARIANT;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all three stores, and class initialization makes the
        // filled array visible to every reader.
        $SwitchMap$qa$C_2 = ordinals;
    }
}
