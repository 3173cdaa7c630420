package app.control

import androidx.media3.session.MediaSession

/**
 * What the media session service takes from the player (MusicPlayer): its session, once install
 * has built it.
 */
interface PlayerController {
    fun mediaSession(): MediaSession?
}
