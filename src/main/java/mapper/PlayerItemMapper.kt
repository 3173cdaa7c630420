package mapper

import app.main.PlayerMusicItem
import org.bridera.beltara.models.music.MusicItem

/**
 * The player's item for a track: its request id, the file it plays (the local copy first for the
 * library), its picture, title and description. A track with nothing to play gives null.
 */
fun MusicItem.toPlayerItem(): PlayerMusicItem? {
    val uri = url?.value ?: return null
    return PlayerMusicItem(requestId.value, uri, previewUrl?.value, nameVisual, descVisual, timestamp.timeInMillis)
}
