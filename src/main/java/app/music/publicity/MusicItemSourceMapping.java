/*
 * Maps MusicItem.Source ordinals to switch case numbers: LIBRARY gives 1, EXPLORE gives 2, and any
 * other source gives 0.
 */
package app.music.publicity;

import org.bridera.beltara.models.music.MusicItem;

public abstract class MusicItemSourceMapping {
    public static final int[] $SwitchMap$org$bridera$beltara$models$music$MusicItem$Source;

    static {
        int[] ordinals = new int[MusicItem.Source.values().length];
        // Each entry sits in its own try, so a constant missing at run time leaves only that entry
        // at 0.
        try {
            ordinals[MusicItem.Source.LIBRARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MusicItem.Source.EXPLORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$music$MusicItem$Source = ordinals;
    }
}
