/*
 * Internal PlaybackCallback data class; its equality and hash compare the private request id.
 */
package app.main

import org.bridera.beltara.models.music.MusicRequestId

internal data class Success(
    private val id: MusicRequestId
) : PlaybackCallback
