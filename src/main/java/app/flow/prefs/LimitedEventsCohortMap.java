/*
 * Maps the ordinal of each LimitedEventsCohort constant to a fixed case number, UNLIMITED 1,
 * LIMITED 2 and UNKNOWN 3, so that a switch on the enum can index this array.
 */
package app.flow.prefs;

import org.bridera.beltara.models.LimitedEventsCohort;

public abstract class LimitedEventsCohortMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$LimitedEventsCohort;

    static {
        // The array is sized by values(), so any constant not listed keeps 0, which matches no
        // case.
        int[] mapping = new int[LimitedEventsCohort.values().length];
        try {
            mapping[LimitedEventsCohort.UNLIMITED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LimitedEventsCohort.LIMITED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LimitedEventsCohort.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$LimitedEventsCohort = mapping;
    }
}
