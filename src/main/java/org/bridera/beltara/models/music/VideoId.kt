/*
 * Wraps a video id string and offers one shared constant named Undefined.
 */
package org.bridera.beltara.models.music

@JvmInline
value class VideoId(
    val value: String
) {
    companion object {
        val Undefined: VideoId = VideoId("")
    }
}
