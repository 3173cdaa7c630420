/*
 * An audio file's URL, seconds, bytes and origin: a picked file, a recording or unknown.
 */
package org.bridera.beltara.models.audiorecord

data class RecordFile(
        val url: RecordUrl,
        val durationSeconds: Int,
        val sizeBytes: Long,
        val source: Source
) {
    enum class Source {
        FILES,
        RECORD,
        UNKNOWN
    }
}
