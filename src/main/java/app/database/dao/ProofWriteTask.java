/*
 * Runs one of three pooled two-parameter update statements on a ProofItemDao inside a transaction
 * and returns Unit. Kind 0 uses updateStatusStatement, kind 1 uses updateUrlLocalStatement, and
 * any other value uses updateOrderStatement. In every kind firstValue is parameter 1 and
 * secondValue parameter 2.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

import kotlin.Unit;


public final class ProofWriteTask implements Callable {

    public final int kind;
    public final ProofItemDao database;
    /**
     * Parameter 1 of the chosen statement; only the default kind checks it for null.
     */
    public final String firstValue;
    /**
     * Parameter 2 in every kind, bound without a null check.
     */
    public final String secondValue;

    public ProofWriteTask(ProofItemDao database, String str, String str2, int i) {
        this.kind = i;
        this.database = database;
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ProofItemDao database = this.database;
                SharedSQLiteStatement pool = database.updateStatusStatement;
                RoomDatabase db = database.database;
                SupportSQLiteStatement statement = pool.acquire();
                // Both values are bound before the transaction begins.
                statement.bindString(1, firstValue);
                statement.bindString(2, secondValue);
                try {
                    db.beginTransaction();
                    try {
                        // The affected-row count is not read, so an update that matches nothing
                        // still returns Unit.
                        statement.executeUpdateDelete();
                        // Marked successful only after the statement runs; a throw skips this and
                        // endTransaction closes the transaction unmarked.
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Released to the DAO's pool after endTransaction, whether the update
                    // succeeded or threw.
                    pool.release(statement);
                }
            case 1:
                ProofItemDao database2 = this.database;
                SharedSQLiteStatement pool2 = database2.updateUrlLocalStatement;
                RoomDatabase db2 = database2.database;
                SupportSQLiteStatement statement2 = pool2.acquire();
                // Same parameter order as kind 0, against the urlLocal statement.
                statement2.bindString(1, firstValue);
                statement2.bindString(2, secondValue);
                try {
                    db2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        db2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db2.endTransaction();
                    }
                } finally {
                    pool2.release(statement2);
                }
            default:
                ProofItemDao database3 = this.database;
                SharedSQLiteStatement pool3 = database3.updateOrderStatement;
                RoomDatabase db3 = database3.database;
                SupportSQLiteStatement statement3 = pool3.acquire();
                // A null firstValue is bound as SQL NULL with bindNull instead of going through
                // bindString.
                if (firstValue == null) {
                    statement3.bindNull(1);
                } else {
                    statement3.bindString(1, firstValue);
                }
                statement3.bindString(2, secondValue);
                try {
                    db3.beginTransaction();
                    try {
                        // As in the other kinds, the row count is ignored and Unit is returned
                        // once the transaction is marked.
                        statement3.executeUpdateDelete();
                        db3.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db3.endTransaction();
                    }
                } finally {
                    // Released after endTransaction on every path.
                    pool3.release(statement3);
                }
        }
    }
}
