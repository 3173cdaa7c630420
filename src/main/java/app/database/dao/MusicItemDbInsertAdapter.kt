package app.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import org.bridera.beltara.database.model.StyleDb

/**
 * The style DAO's insert adapter: a style with a stored id replaces that row. The embedded title
 * goes to the columns title_en, title_de, title_fr and title_pt that the style queries read.
 */
class MusicItemDbInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<StyleDb>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `StyleDb` (`id`,`previewUrlLocal`,`title_en`,`title_de`,`title_fr`,`title_pt`) VALUES (?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: StyleDb) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.previewUrlLocal)
        statement.bindString(3, entity.title.en)
        statement.bindString(4, entity.title.de)
        statement.bindString(5, entity.title.fr)
        statement.bindString(6, entity.title.pt)
    }
}
