package app.data

import org.bridera.beltara.database.AppDatabase

/** The local data source of the Room database's version and name that DatabaseInfoWrapper forwards. */
interface DatabaseInfoSource {
    fun getVersion(): Int

    fun getName(): String
}

/** Reads them off the app's Room database (opening it, as the start's log does). */
class DatabaseInfoLocalDataSource(private val database: AppDatabase) : DatabaseInfoSource {
    override fun getVersion(): Int = database.openHelper.readableDatabase.version

    override fun getName(): String = database.openHelper.databaseName.orEmpty()
}
