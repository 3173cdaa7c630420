package app.database.dao

import blocks.DaoBlock
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.MusicItemDb
import z4.r_2

class MusicItemTransactionDao(
    val database: AppDatabase_Impl,
) {
    val insertAdapter = MusicItemDbInsertAdapter(database, 0)

    init {
        MusicItemDbWriteAdapter(database, 0)
    }

    val statement = DaoStatement(database, 8)

    companion object {
        // Runs a block on the dao alone, then a second block with the given items.
        @JvmStatic
        suspend fun insertItemsInTransaction(dao: MusicItemTransactionDao, items: ArrayList<MusicItemDb>) {
            // The two calls run one after the other. If the first throws, the items block never
            // runs.
            r_2.y(dao.database, DaoBlock(dao, 1))
            r_2.y(dao.database, DaoItemsBlock(dao, items, 3))
        }
    }
}
