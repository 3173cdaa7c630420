/*
 * Room lifecycle callback that logs database creation, opening and destructive migration under its
 * class's simple name, and also drops the Suggestions table on destructive migration.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class SuggestionsDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        Timber.tag(SuggestionsDatabaseCallback::class.java.simpleName).d("onCreate")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        Timber.tag(SuggestionsDatabaseCallback::class.java.simpleName).d("onOpen")
    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        Timber.tag(SuggestionsDatabaseCallback::class.java.simpleName).d("onDestructiveMigration")
        // IF EXISTS keeps this from failing when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS Suggestions")
    }
}
