/*
 * Fills two static int tables when the class loads. The PlaySource table gives positions 0 and 1
 * the values 1 and 2. The GenerationMode table, indexed by ordinal, maps SIMPLE, CUSTOM, VOICE and
 * COVER to 1 through 4. Each table is sized from values().length, and any slot not set stays 0.
 */
package app.music;

import app.navigation.PlayLaunchSource;
import app.navigation.PlaySource;

import org.bridera.beltara.models.music.MusicItem;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$navigation$PlaySource;
    /**
     * If COVER had ordinal 3, element 3 of this table would be 4; a mode added to the enum without
     * an entry here reads as 0.
     */
    public static final int[] $SwitchMap$org$bridera$beltara$models$music$MusicItem$GenerationMode;

    static {
        int[] playSources = new int[PlaySource.values().length];
        try {
            playSources[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlaySource playSource = PlaySource.LIBRARY;
            playSources[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] launchSources = new int[PlayLaunchSource.values().length];
        try {
            launchSources[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlayLaunchSource launchSource = PlayLaunchSource.FROM_TILE;
            launchSources[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] musicSources = new int[MusicItem.Source.values().length];
        try {
            musicSources[MusicItem.Source.LIBRARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            musicSources[MusicItem.Source.EXPLORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$navigation$PlaySource = playSources;
        int[] generationModes = new int[MusicItem.GenerationMode.values().length];
        // A NoSuchFieldError from a missing constant is caught per entry, leaving that slot at 0
        // while later modes are still assigned.
        try {
            generationModes[MusicItem.GenerationMode.SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            generationModes[MusicItem.GenerationMode.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            generationModes[MusicItem.GenerationMode.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            generationModes[MusicItem.GenerationMode.COVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$music$MusicItem$GenerationMode = generationModes;
    }
}
