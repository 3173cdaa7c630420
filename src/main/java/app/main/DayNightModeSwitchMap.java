/*
 * Maps each DayNightMode ordinal to a case number, DAY 1 and NIGHT 2, for switches; a constant
 * missing at run time leaves its slot 0.
 */
package app.main;

import org.bridera.beltara.models.DayNightMode;

public abstract class DayNightModeSwitchMap {

    public static final int[] $SwitchMap$org$bridera$beltara$models$DayNightMode;

    static {
        int[] is = new int[DayNightMode.values().length];
        try {
            is[DayNightMode.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[DayNightMode.NIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$org$bridera$beltara$models$DayNightMode = is;
    }
}
