/*
 * Builds an int table, indexed by MusicGenerationMode ordinal, that maps SIMPLE, CUSTOM and VOICE
 * to 1, 2 and 3 so that switch statements can branch on those numbers. Any other constant keeps
 * the default value 0.
 */
package app.pelririx;

import org.bridera.beltara.models.music.MusicGenerationMode;

public abstract class GenerationModeMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$music$MusicGenerationMode;

    static {
        // Each store is wrapped in a NoSuchFieldError catch, so if a constant is missing at run
        // time its slot stays 0 instead of class initialisation failing. For example, if VOICE has
        // ordinal 2, then modeMap[2] becomes 3.
        int[] modeMap = new int[MusicGenerationMode.values().length];
        try {
            modeMap[MusicGenerationMode.SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[MusicGenerationMode.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[MusicGenerationMode.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$music$MusicGenerationMode = modeMap;
        int[] selectionMap = new int[SelectionState.values().length];
        try {
            selectionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SelectionState unselected = SelectionState.UNSELECTED;
            selectionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SelectionState unselected = SelectionState.UNSELECTED;
            selectionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
