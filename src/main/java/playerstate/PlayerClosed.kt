package playerstate

/** The player's event that its controller closed (playback stopped), sent on its event channel. */
object PlayerClosed
