/*
 * Describes one StyleDb Room row keyed by a caller-supplied id. The embedded title adds en, de, fr
 * and pt columns straight into this table.
 */
package org.bridera.beltara.database.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = StyleDb.TABLE_NAME)
data class StyleDb(

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = COLUMN_ID)
    val id: String,

    @ColumnInfo(name = COLUMN_PREVIEW_URL_LOCAL)
    val previewUrlLocal: String,

    @Embedded
    val title: TextLangDb
) {
    companion object {
        const val TABLE_NAME = "StyleDb"

        const val COLUMN_ID = "id"
        const val COLUMN_PREVIEW_URL_LOCAL = "previewUrlLocal"
    }


}
