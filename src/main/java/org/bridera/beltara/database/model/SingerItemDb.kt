/*
 * Describes one row of the SingerItemDb Room table, holding a singer entry with optional media
 * size, length and URLs, a stage kept as a Status, and an order value. Room never generates
 * singerId, so callers supply it.
 */
package org.bridera.beltara.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = SingerItemDb.TABLE_NAME)
data class SingerItemDb(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = COLUMN_SINGER_ID)
    val singerId : String,

    @ColumnInfo(name = COLUMN_SINGER_NAME)
    val singerName : String,

    @ColumnInfo(name = COLUMN_STATUS)
    val status : Status,

    @ColumnInfo(name = COLUMN_DURATION_SECONDS)
    val durationSeconds: Int?,

    @ColumnInfo(name = COLUMN_FILESIZE_BYTES)
    val filesizeBytes: Long?,

    @ColumnInfo(name = COLUMN_URL_REMOTE)
    val urlRemote: String?,

    @ColumnInfo(name = COLUMN_URL_LOCAL)
    val urlLocal: String?,

    @ColumnInfo(name = COLUMN_SOURCE)
    val source: String,

    @ColumnInfo(name = COLUMN_TIMESTAMP)
    val timestamp: Calendar,

    @ColumnInfo(name = COLUMN_ORDER)
    val order: Int,
) {
    companion object {
        const val TABLE_NAME = "SingerItemDb"

        const val COLUMN_SINGER_ID = "singerId"
        const val COLUMN_SINGER_NAME = "singerName"
        const val COLUMN_STATUS = "status"
        /**
         * The stored column names drop the units, so seconds and bytes are carried only by the
         * property names.
         */
        const val COLUMN_DURATION_SECONDS = "duration"
        const val COLUMN_FILESIZE_BYTES = "filesize"
        const val COLUMN_URL_REMOTE = "urlRemote"
        const val COLUMN_URL_LOCAL = "urlLocal"
        const val COLUMN_SOURCE = "source"
        const val COLUMN_TIMESTAMP = "timestamp"
        /**
         * Order is an SQL keyword, so hand-written queries must quote this column name.
         */
        const val COLUMN_ORDER = "order"
    }
    /**
     * Unlike ProofItemDb.Status, this set includes UPLOAD_FAILED, so the two enums cannot be
     * swapped.
     */
    enum class Status{
        NOT_PROCESSED,
        REQUEST_STARTED,
        REQUEST_SUCCESSFULLY,
        UPLOAD_FAILED,
        RESULTS_SAVED,
        DOWNLOADING,
        DOWNLOAD_SUCCESSFULLY,
        TRASH,
    }
}
