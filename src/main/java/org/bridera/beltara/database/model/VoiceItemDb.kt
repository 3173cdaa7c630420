/*
 * Describes one stored voice item with its status, optional duration, size and URLs, source, time
 * and order, plus its table and column names.
 */
package org.bridera.beltara.database.model

import java.util.Calendar

data class VoiceItemDb(
    val voiceId: String,
    val voiceName: String,
    val status: Status,
    val durationSeconds: Int?,
    val filesizeBytes: Long?,
    val urlRemote: String?,
    val urlLocal: String?,
    val source: String,
    val timestamp: Calendar,
    val order: Int
) {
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
        const val TABLE_NAME = "VoiceItemDb"
        const val COLUMN_VOICE_ID = "voiceId"
        const val COLUMN_VOICE_NAME = "voiceName"
        const val COLUMN_STATUS = "status"
        /**
         * The duration and filesize columns are named differently from their properties, so
         * mapping code must use these constants.
         */
        const val COLUMN_DURATION_SECONDS = "duration"
        const val COLUMN_FILESIZE_BYTES = "filesize"
        const val COLUMN_URL_REMOTE = "urlRemote"
        const val COLUMN_URL_LOCAL = "urlLocal"
        const val COLUMN_SOURCE = "source"
        const val COLUMN_TIMESTAMP = "timestamp"
        /**
         * "order" is an SQL keyword, so it must be quoted wherever it appears in a query.
         */
        const val COLUMN_ORDER = "order"
    }
}
