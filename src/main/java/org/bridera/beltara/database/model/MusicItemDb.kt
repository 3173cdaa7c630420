/*
 * Defines the Room table that holds one row per music request, keyed by the non-null requestId,
 * with nullable text and URL fields, a status, a generation mode and per-field input fill types.
 * The companion constants name the table and each column for use in query strings, so they must
 * stay in step with the property names.
 */
package org.bridera.beltara.database.model

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(
     tableName = MusicItemDb.TABLE_NAME,
)
/**
 * Room derives each column name from its property name, so timestamp, being a Calendar, needs a
 * type converter to be stored.
 */
data class MusicItemDb(
    val generationId: String?,
    @PrimaryKey @NonNull val requestId: String,

    val timestamp: Calendar,
    val userName: String?,
    val name: String?,
    val lyrics: String?,
    val style: String?,
    val desc: String?,
    val playCount: Int?,

    val previewUrlRemote: String?,
    val previewUrlLocal: String?,

    val status: Status,
    val urlRemote: String?,
    val urlLocal: String?,
    val proofId: String?,
    val isFast: Boolean,

    val countRequests: Long,
    val generationMode: GenerationMode,

    val lyricsInputFillType: InputFillType,
    val descInputFillType: InputFillType,

    val isPublic: Boolean,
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
        HIDDEN
    }

    enum class GenerationMode {
        SIMPLE,
        CUSTOM,
        VOICE,
        COVER
    }

    /**
     * Shared by lyricsInputFillType and descInputFillType, which record separately how each of the
     * two inputs was filled.
     */
    enum class InputFillType {
        EMPTY,
        RANDOM,
        CUSTOM
    }

    companion object {
        const val TABLE_NAME = "MusicItemDb"
        const val COLUMN_GENERATION_ID = "generationId"
        const val COLUMN_REQUEST_ID = "requestId"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_USER_NAME = "userName"
        const val COLUMN_NAME = "name"
        const val COLUMN_LYRICS = "lyrics"
        const val COLUMN_STYLE = "style"
        const val COLUMN_DESCRIPTION = "desc"
        const val COLUMN_PLAY_COUNT = "playCount"
        const val COLUMN_PREVIEW_URL_REMOTE = "previewUrlRemote"
        const val COLUMN_PREVIEW_URL_LOCAL = "previewUrlLocal"
        const val COLUMN_STATUS = "status"
        const val COLUMN_URL_REMOTE = "urlRemote"
        const val COLUMN_URL_LOCAL = "urlLocal"
        const val COLUMN_PROOF_ID = "proofId"
        const val COLUMN_IS_FAST = "isFast"
        const val COLUMN_COUNT_REQUESTS = "countRequests"
        const val COLUMN_GENERATION_MODE = "generationMode"
        const val COLUMN_LYRICS_INPUT_FILL_TYPE = "lyricsInputFillType"
        const val COLUMN_DESCRIPTION_INPUT_FILL_TYPE = "descInputFillType"
        const val COLUMN_IS_PUBLIC = "isPublic"
    }
}
