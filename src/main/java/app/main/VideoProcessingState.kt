/*
 * Creating state that carries a request id; toString prints it as VideoProcessing.
 */
package app.main

import org.bridera.beltara.models.music.MusicRequestId

data class VideoProcessingState(val itemId: MusicRequestId): CreatingState {
    override fun toString(): String = "VideoProcessing(itemId=$itemId)"
}
