/*
 * Maps music items to feed rows for one player state and publicity flag. Playing status and the
 * current episode URL are read once and apply to every item.
 */
package explore

import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.flow.message.TextFactory
import app.main.ControllerMusicState
import app.main.PlayerStatus
import org.bridera.beltara.models.music.MusicItem

internal object MusicItemUiMapper {
    fun buildMusicItemUis(
        items: List<MusicItem>,
        playerState: ControllerMusicState,
        trackPublicityEnabled: Boolean
    ): ArrayList<MusicItemUi> {
        val isPlaying = playerState.playerState == PlayerStatus.PLAYING
        val currentUrl = playerState.currentEpisode?.url

        // The result keeps the input order, one row per item.
        return ArrayList(items.map { item ->
            val isMine = isPlaying && currentUrl != null && item.url?.equals(currentUrl) == true
            // For example, style "Rock" with desc "calm" gives "Rock, calm". A null style gives
            // "calm", and an empty desc gives "Rock". An empty style adds no comma.
            val descOnly = buildString {
                val style = item.style
                if (style != null) append(style.value)

                val desc = item.desc?.value
                if (desc != null && desc.isNotEmpty()) {
                    if (!item.style?.value.isNullOrEmpty()) append(", ")
                    append(desc)
                }
            }

            // With the flag off, author and play count render as EmptyText.
            val authorName: ButtonIconModel =
                if (trackPublicityEnabled) TextFactory.fromText(item.userName?.value) else EmptyText
            val playCount: ButtonIconModel =
                if (trackPublicityEnabled) TextFactory.fromText(item.playCount?.formatToK()) else EmptyText

            MusicItemUi(
                id = item.requestId.value,
                title = TextFactory.fromText(item.nameVisual),
                desc = TextFactory.fromText(descOnly),
                userName = authorName,
                playCount = playCount,
                image = TextFactory.fromImageUrl(item.previewUrl?.value),
                status = if (isMine) MusicItemStatus.PLAYING else MusicItemStatus.DEFAULT,
                dotsVisible = item.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY
            )
        })
    }
}
