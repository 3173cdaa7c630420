/*
 * A callback that ignores any music request id it gets.
 */
package app.flow.profile

import org.bridera.beltara.models.music.MusicRequestId

internal val onMusicRequestIgnored: (MusicRequestId) -> Unit = {}
