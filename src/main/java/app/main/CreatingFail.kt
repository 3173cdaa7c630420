package app.main

import org.bridera.beltara.models.music.MusicRequestId

/**
 * Failed creation marker
 */
data class CreatingFail(val itemId: MusicRequestId) : RecordingMarker
