/*
 * Describes one row of the ProofItemDb Room table, with column names taken from the companion
 * constants and the row's stage kept as a Status. Room never generates proofId, so each insert
 * must bring its own key.
 */
package org.bridera.beltara.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * Room has no built-in Calendar mapping, so a type converter must be registered for the timestamp
 * column.
 */
@Entity(tableName = ProofItemDb.TABLE_NAME)
data class ProofItemDb(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = COLUMN_PROOF_ID)
    val proofId : String,

    @ColumnInfo(name = COLUMN_TIMESTAMP)
    val timestamp : Calendar,

    @ColumnInfo(name = COLUMN_MUSIC_ID)
    val musicId : String?,

    @ColumnInfo(name = COLUMN_OWNER_NAME)
    val ownerName : String?,

    @ColumnInfo(name = COLUMN_COUNTRY_CODE)
    val countryCode : String?,

    @ColumnInfo(name = COLUMN_STATUS)
    val status: Status,

    @ColumnInfo(name = COLUMN_URL_REMOTE)
    val urlRemote: String?,

    @ColumnInfo(name = COLUMN_URL_LOCAL)
    val urlLocal: String?,
) {
    companion object {
        const val TABLE_NAME = "ProofItemDb"

        const val COLUMN_PROOF_ID = "proofId"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_MUSIC_ID = "musicId"
        const val COLUMN_OWNER_NAME = "ownerName"
        const val COLUMN_COUNTRY_CODE = "countryCode"
        const val COLUMN_STATUS = "status"
        const val COLUMN_URL_REMOTE = "urlRemote"
        const val COLUMN_URL_LOCAL = "urlLocal"
    }
    /**
     * Stored rows refer to these constants, so removing or renaming one can orphan existing rows.
     */
    enum class Status{
        NOT_PROCESSED,
        REQUEST_STARTED,
        REQUEST_SUCCESSFULLY,
        RESULTS_SAVED,
        DOWNLOADING,
        DOWNLOAD_SUCCESSFULLY,
        TRASH,
    }
}
