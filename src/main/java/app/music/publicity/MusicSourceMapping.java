/*
 * Builds the same MusicItem.Source table as MusicItemSourceMapping, with LIBRARY at 1 and EXPLORE
 * at 2. It then fills a second, local table for EntryOrigin.
 */
package app.music.publicity;

import app.music.origin.EntryOrigin;
import org.bridera.beltara.models.music.MusicItem;

public abstract class MusicSourceMapping {
    public static final int[] $SwitchMap$org$bridera$beltara$models$music$MusicItem$Source;

    static {
        int[] ordinals = new int[MusicItem.Source.values().length];
        try {
            ordinals[MusicItem.Source.LIBRARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MusicItem.Source.EXPLORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$music$MusicItem$Source = ordinals;
        // This table is built but never stored.
        int[] originOrdinals = new int[EntryOrigin.values().length];
        try {
            originOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EntryOrigin origin = EntryOrigin.FROM_BANNER;
            originOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EntryOrigin origin = EntryOrigin.FROM_BANNER;
            originOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
