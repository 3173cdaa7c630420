package app.database

import core.DatabaseCallback
import logging.AppLogger
import storage.SupportDatabase

class SuggestionsDatabaseCallback : DatabaseCallback() {
    override fun onCreate(db: SupportDatabase) {
        AppLogger.log(SuggestionsDatabaseCallback::class.simpleName, "onCreate")
    }

    override fun onOpen(db: SupportDatabase) {
        AppLogger.log(SuggestionsDatabaseCallback::class.simpleName, "onOpen")
    }

    override fun onDestructiveMigration(db: SupportDatabase) {
        AppLogger.log(SuggestionsDatabaseCallback::class.simpleName, "onDestructiveMigration")
        // Only the Suggestions table is dropped here; IF EXISTS stops this from failing when the
        // table was never created.
        db.execSQL("DROP TABLE IF EXISTS Suggestions")
    }
}
