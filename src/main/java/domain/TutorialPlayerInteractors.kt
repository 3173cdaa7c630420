package domain

import app.control.MainFunction
import app.main.Placement
import app.main.PlayerMusicItem
import app.main.PlayerSource
import org.bridera.beltara.models.music.MusicItem

/**
 * The app's player as the creation tutorial drives it (app.main.MusicPlayerViewModel): the player's
 * controls, the item whose play is being tracked, and playing an item of a list.
 */
interface PlayerInteractor {
    val player: MainFunction
    var selectedItemId: String?

    fun play(placement: Placement, source: PlayerSource, item: PlayerMusicItem)
}

/** The notifications of the app's tracks: cancels the one shown for a track. */
interface NotificationInteractor {
    fun cancel(item: MusicItem)
}

