/*
 * Pairs a music item with the media type to save it as, audio unless given.
 */
package app.main

import org.bridera.beltara.models.music.MusicItem

data class DataForSaving(
        val item: MusicItem,
        val format: MediaType = MediaType.AUDIO,
    )
