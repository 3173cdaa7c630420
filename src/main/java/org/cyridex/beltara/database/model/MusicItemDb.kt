/*
 * Describes one music generation record as a row of the MusicItemDb table. It holds request
 * identifiers, text inputs, remote and local URLs, a processing status and flags. Nested enums
 * give the status and how the lyrics and description inputs were filled, and companion constants
 * name the table and each column.
 */
package org.cyridex.beltara.database.model

import java.util.Calendar

data class MusicItemDb(
    val id: Long = 0,
    val generationId: String?,
    val requestId: String?,
    val timestamp: Calendar,
    val name: String?,
    val lyrics: String?,
    val style: String?,
    val desc: String?,
    val previewUrlRemote: String?,
    val previewUrlLocal: String?,
    val status: Status,
    val urlRemote: String?,
    val urlLocal: String?,
    val viewed: Boolean,
    val isFast: Boolean,
    val countRequests: Long,
    val isCustomMode: Boolean,
    val lyricsInputFillType: InputFillType,
    val descInputFillType: InputFillType,
) {
    enum class Status {
        NOT_PROCESSED,
        REQUEST_STARTED,
        REQUEST_SUCCESSFULLY,
        RESULTS_SAVED,
        DOWNLOADING_TRACKS,
        DOWNLOAD_TRACKS_SUCCESSFULLY,

        TRASH,
        ERROR_MODERATION_FAILED,
    }

    /**
     * Used twice, once for the lyrics input and once for the description input, recording whether
     * each was left empty, filled randomly or filled with custom text.
     */
    enum class InputFillType {
        EMPTY,
        RANDOM,
        CUSTOM,
    }

    /**
     * Each column constant's value equals the name of its property, so desc is stored under "desc"
     * even though the constant is named COLUMN_DESCRIPTION.
     */
    companion object {
        const val TABLE_NAME = "MusicItemDb"

        const val COLUMN_ID = "id"
        const val COLUMN_GENERATION_ID = "generationId"
        const val COLUMN_REQUEST_ID = "requestId"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_NAME = "name"
        const val COLUMN_LYRICS = "lyrics"
        const val COLUMN_STYLE = "style"
        const val COLUMN_DESCRIPTION = "desc"
        const val COLUMN_PREVIEW_URL_REMOTE = "previewUrlRemote"
        const val COLUMN_PREVIEW_URL_LOCAL = "previewUrlLocal"
        const val COLUMN_STATUS = "status"
        const val COLUMN_URL_REMOTE = "urlRemote"
        const val COLUMN_URL_LOCAL = "urlLocal"
        const val COLUMN_VIEWED = "viewed"
        const val COLUMN_IS_FAST = "isFast"
        const val COLUMN_COUNT_REQUESTS = "countRequests"
        const val COLUMN_IS_CUSTOM_MODE = "isCustomMode"
        const val COLUMN_LYRICS_INPUT_FILL_TYPE = "lyricsInputFillType"
        const val COLUMN_DESCRIPTION_INPUT_FILL_TYPE = "descInputFillType"
    }
}
