/*
 * In-app notification events: a created track, whose preview URL may be null, or a failed
 * generation.
 */
package org.bridera.beltara.models.notification

import org.bridera.beltara.models.music.MusicUrl

sealed interface InappNotification {
    data class TrackCreated(val previewUrl: MusicUrl?) : InappNotification
    data object GenerationFailed : InappNotification
}
