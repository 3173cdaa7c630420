/*
 * Runs one of three single-statement updates for a singer, chosen by kind: 0 uses
 * SingerItemDao.statusUpdate, 1 uses urlRemoteUpdate, and any other value uses proofIdUpdate.
 * Every branch follows the same steps: acquire the shared statement, bind singerId to slot 1 and
 * value to slot 2, execute it inside its own transaction, then hand the statement back. The
 * affected-row count is discarded and Unit is returned.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SingerUpdateTask implements Callable<Object> {

    /**
     * Chooses the branch in call, and all values other than 0 and 1 take the default branch.
     */
    public final int kind;

    public final SingerItemDao owner;

    /**
     * Bound as the second argument in every branch.
     */
    public final String value;

    /**
     * Bound as the first argument in every branch.
     */
    public final String singerId;

    /**
     * The argument order differs from the field order: singerId comes before value here, and kind
     * comes last.
     */
    public SingerUpdateTask(SingerItemDao dao, String singerId, String value, int kind) {
        this.kind = kind;
        this.owner = dao;
        this.singerId = singerId;
        this.value = value;
    }

    @Override
    public Object call() {
        // Bindings are made before any transaction opens, so they take place even if
        // beginTransaction later fails.
        switch (kind) {
            case 0: {
                SingerItemDao dao = owner;
                SharedSQLiteStatement statusUpdate = dao.statusUpdate;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement statement = statusUpdate.acquire();
                statement.bindString(1, singerId);
                statement.bindString(2, value);
                try {
                    // executeUpdateDelete() runs only after beginTransaction(). endTransaction() runs in the inner finally even when executeUpdateDelete() or setTransactionSuccessful()
                    // throws, and setTransactionSuccessful() is reached only if executeUpdateDelete() returned.
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The statement goes back to the provider it came from, even when beginTransaction() throws.
                    statusUpdate.release(statement);
                }
            }
            case 1: {
                SingerItemDao dao = owner;
                // Same shape as kind 0; only the shared statement differs.
                SharedSQLiteStatement urlRemoteUpdate = dao.urlRemoteUpdate;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement statement = urlRemoteUpdate.acquire();
                statement.bindString(1, this.singerId);
                statement.bindString(2, this.value);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    urlRemoteUpdate.release(statement);
                }
            }
            default: {
                SingerItemDao dao = owner;
                // Reached for every kind other than 0 and 1, for example 2 or -1.
                SharedSQLiteStatement proofIdUpdate = dao.proofIdUpdate;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement statement = proofIdUpdate.acquire();
                statement.bindString(1, this.singerId);
                statement.bindString(2, this.value);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    proofIdUpdate.release(statement);
                }
            }
        }
    }
}
