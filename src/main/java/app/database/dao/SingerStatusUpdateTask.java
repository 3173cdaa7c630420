/*
 * Writes one status for one singer through a shared statement of SingerItemDao inside a single
 * transaction. It returns Unit so that Kotlin callers see a Unit-returning call.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import org.bridera.beltara.database.model.SingerItemDb;

public final class SingerStatusUpdateTask implements Callable<Object> {
    public final SingerItemDao dao;
    public final SingerItemDb.Status status;
    public final String singerId;

    public SingerStatusUpdateTask(SingerItemDao singerItemDao, SingerItemDb.Status status, String singerId) {
        this.dao = singerItemDao;
        this.status = status;
        this.singerId = singerId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SingerItemDao singerItemDao = this.dao;
        SharedSQLiteStatement statusUpdate = singerItemDao.urlLocalUpdate;
        RoomDatabase database = singerItemDao.database;
        // The status text from SingerItemDao.statusToString fills slot 1 and the singer id fills
        // slot 2 of the statement taken from the urlLocalUpdate field.
        SupportSQLiteStatement statement = statusUpdate.acquire();
        statement.bindString(1, SingerItemDao.statusToString(this.status));
        statement.bindString(2, this.singerId);
        try {
            // The row count from executeUpdateDelete is dropped, and the transaction commits only
            // when setTransactionSuccessful is reached.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            statusUpdate.release(statement);
        }
    }
}
