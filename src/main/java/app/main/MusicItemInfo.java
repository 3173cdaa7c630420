package app.main;

import org.bridera.beltara.models.music.MusicItem;
import org.bridera.beltara.models.music.MusicPlayCount;

/**
 * A read-only contract for a music item, covering its identity, media links, text, favourite flag,
 * play count and generation mode.
 */
public interface MusicItemInfo extends MusicMarker {
    boolean isFavorite();

    MusicPlayCount getPlayCount();

    String getId();

    String getTitle();

    String getImageUrl();

    MusicItem.GenerationMode getGenerationMode();

    String getAudioUrl();

    String getLyrics();

    String getStyle();
}
