package app.player2

import org.bridera.beltara.models.music.MusicRequestId

/** Whether the player offers the current library track's proof banner, and for which request. */
sealed interface ScreenState

/** No track whose proof banner can be offered. */
object NoVisibleRequest : ScreenState

/** The playing library track [requestId] has no proof yet: the banner is offered for it. */
data class VisibleRequest(val requestId: MusicRequestId) : ScreenState
