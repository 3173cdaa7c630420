/*
 * Builds, once when the class is initialized, a table indexed by ResDimenName ordinal that holds
 * the case numbers 1 to 6 for the six margin constants listed below, while every other ordinal
 * keeps 0.
 */
package app.resources;

import org.bridera.beltara.models.resources.ResDimenName;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class DimenSwitchMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$resources$ResDimenName;

    static {
        // Sizing from values() keeps every ordinal in range; slots never written stay 0, which
        // matches no case number.
        int[] ordinals = new int[ResDimenName.values().length];
        try {
            ordinals[ResDimenName.MARGIN_2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResDimenName.MARGIN_6.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResDimenName.MARGIN_8.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResDimenName.MARGIN_12.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResDimenName.MARGIN_16.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResDimenName.MARGIN_24.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$resources$ResDimenName = ordinals;
    }
}
