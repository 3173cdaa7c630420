/*
 * Builds an int table indexed by LimitedEventsCohort ordinal that maps UNLIMITED to 1, LIMITED to
 * 2 and UNKNOWN to 3, and publishes it in the static field.
 */
package app.state;

import org.bridera.beltara.models.LimitedEventsCohort;

// Ordinal lookup tables used by switch statements over enums.
public abstract class CohortSwitchMap {
    public static final int[] $SwitchMap$events$EventsLimitMode;

    static {
        int[] modeMap = new int[EventsLimitMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EventsLimitMode mode = EventsLimitMode.UNLIMITED;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EventsLimitMode mode = EventsLimitMode.UNLIMITED;
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Slots for any constant not listed stay 0, so a lookup on them gives no case number. Each
        // NoSuchFieldError catch lets initialization continue if a listed constant is absent at
        // run time.
        int[] cohortMap = new int[LimitedEventsCohort.values().length];
        try {
            cohortMap[LimitedEventsCohort.UNLIMITED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cohortMap[LimitedEventsCohort.LIMITED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cohortMap[LimitedEventsCohort.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$events$EventsLimitMode = cohortMap;
    }
}
