/*
 * Builds, when the class loads, an int table indexed by MusicItem.Source ordinal and sized to the
 * enum so every ordinal is in range. LIBRARY maps to 1, EXPLORE maps to 2, and every other source
 * keeps 0.
 */
package app.music;

import app.ui.Variant;

import org.bridera.beltara.models.music.MusicItem;

public abstract class SourceSwitchMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$music$MusicItem$Source;

    static {
        int[] sources = new int[MusicItem.Source.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one constant leaves its slot at 0
        // without stopping the other entries or class initialization.
        try {
            sources[MusicItem.Source.LIBRARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sources[MusicItem.Source.EXPLORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$music$MusicItem$Source = sources;
        int[] variants = new int[Variant.values().length];
        try {
            variants[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variant variant = Variant.Default;
            variants[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variant variant = Variant.Default;
            variants[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Variant variant = Variant.Default;
            variants[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
