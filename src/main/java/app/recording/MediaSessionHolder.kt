package app.recording

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

/**
 * The player MusicPlayer hands its media session: the ExoPlayer, forwarded as it is. MusicPlayer
 * builds it with kind 2.
 */
class MediaSessionHolder(player: Player, val kind: Int) : ForwardingPlayer(player)
