/*
 * Describes an audio record for display: derived properties pick a playable URL and build a
 * size-and-duration label from nullable fields.
 */
package org.bridera.beltara.models.audiorecord

import java.util.Calendar

interface AudioRecordItem {
    val id: RecordId
    val url: RecordUrl?
        get() = urlLocal ?: urlRemote
    val urlLocal: RecordUrl?
    val urlRemote: RecordUrl?
    val name: RecordName
    val durationSeconds: DurationSeconds?
    val fileSize: FileSizeBytes?
    val timestamp: Calendar
    val metadataUi: String
        get() {
            // Example: 3,670,016 bytes and 125 seconds give "3.50 MB • 2:05"; a null part shows a
            // dash.
            val duration = durationSeconds?.value?.let { formatSecondsToMSS(it) } ?: VALUE_UNDEFINED
            val size = fileSize?.value?.let { formatBytesToMB(it) } ?: VALUE_UNDEFINED
            return buildString {
                append(size)
                append(" • ")
                append(duration)
            }
        }
    val status: Status
    val order: Int
    val isSelected: Boolean
    val source: RecordFile.Source
    enum class Status {
        NOT_PROCESSED,
        REQUEST_STARTED,
        REQUEST_SUCCESSFULLY,
        UPLOAD_FAILED,
        RESULTS_SAVED,
        DOWNLOADING,
        DOWNLOAD_SUCCESSFULLY,
        TRASH
    }
    companion object {
        private const val VALUE_UNDEFINED = "-"
        /**
         * Uses binary megabytes (1,048,576 bytes) and the default locale's decimal separator.
         */
        fun formatBytesToMB(bytes: Long): String = "%.2f MB".format(bytes / (1024.0 * 1024.0))
        fun formatSecondsToMSS(totalSeconds: Int): String = "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
    }
}
