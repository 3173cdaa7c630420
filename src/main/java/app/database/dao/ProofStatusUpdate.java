/*
 * Binds statusToString(status) and a proofId into the ProofItemDao's pooled
 * updateUrlRemoteStatement and runs it inside a transaction, returning Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

import kotlin.Unit;


import org.bridera.beltara.database.model.ProofItemDb;

public final class ProofStatusUpdate implements Callable {

    public final ProofItemDao database;
    public final ProofItemDb.Status status;
    public final String proofId;

    public ProofStatusUpdate(ProofItemDao database, ProofItemDb.Status status, String str) {
        this.database = database;
        this.status = status;
        this.proofId = str;
    }

    @Override
    public final Object call() {
        ProofItemDao database = this.database;
        SharedSQLiteStatement pool = database.updateUrlRemoteStatement;
        RoomDatabase db = database.database;
        SupportSQLiteStatement statement = pool.acquire();
        // Parameter 1 is the status text and parameter 2 the proofId; both are bound before the
        // transaction begins.
        statement.bindString(1, ProofItemDao.statusToString(status));
        statement.bindString(2, proofId);
        try {
            db.beginTransaction();
            try {
                // The row count is not read, so a proofId matching no row still yields Unit.
                statement.executeUpdateDelete();
                // Reached only when the update runs without throwing; otherwise endTransaction
                // closes the transaction unmarked.
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // The statement goes back to the pool after endTransaction, on success and on failure.
            pool.release(statement);
        }
    }
}
