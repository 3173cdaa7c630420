package domain

import androidx.media3.common.Player
import app.main.PlayerMusicItem
import app.analytics.events.LaunchSource
import org.bridera.beltara.models.music.MusicItem

/** Where a track was started from on the screen. */
enum class PlayerPlacement { TILE, FULLSCREEN }

/** The app's player as the creation tutorial drives it: the media player, its current item, play an item. */
interface PlayerInteractor {
    val player: Player
    var currentItem: PlayerMusicItem?

    fun play(source: LaunchSource, placement: PlayerPlacement, item: PlayerMusicItem)
}

/** The notifications of the app's tracks: cancels the one shown for a track. */
interface NotificationInteractor {
    fun cancel(item: MusicItem)
}

/** The full-screen player sheet, which the tutorial's view model holds (it calls nothing on it). */
interface PlayerBottomSheetInteractor
