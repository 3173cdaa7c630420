/*
 * Builds, once when the class is initialized, a table from ResDrawableName ordinal to the case
 * numbers 1 to 3 for three constants, leaving 0 for all others.
 */
package app.resources;

import org.bridera.beltara.models.resources.ResDrawableName;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class DrawableSwitchMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$resources$ResDrawableName;

    static {
        int[] ordinals = new int[ResDrawableName.values().length];
        // If a constant is absent at run time, reading it throws NoSuchFieldError; the catch skips
        // that one entry and the rest still load.
        try {
            ordinals[ResDrawableName.WATERMARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResDrawableName.GOOGLE_PLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResDrawableName.APP_STORE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$resources$ResDrawableName = ordinals;
    }
}
