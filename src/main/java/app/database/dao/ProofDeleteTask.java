/*
 * Runs one of the ProofItemDao's pooled write statements for a single proofId inside a transaction
 * and returns Unit. Kind 0 uses deleteStatement and any other kind uses updateTimestampStatement;
 * both bind proofId as parameter 1.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

import kotlin.Unit;


public final class ProofDeleteTask implements Callable {

    public final int kind;
    public final ProofItemDao database;
    public final String proofId;

    public ProofDeleteTask(ProofItemDao database, String str, int i) {
        this.kind = i;
        this.database = database;
        this.proofId = str;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ProofItemDao database = this.database;
                SharedSQLiteStatement pool = database.deleteStatement;
                RoomDatabase db = database.database;
                SupportSQLiteStatement statement = pool.acquire();
                // proofId is bound before the transaction starts and without a null check.
                statement.bindString(1, proofId);
                try {
                    db.beginTransaction();
                    try {
                        // The affected-row count is not read, so a proofId that matches no row
                        // still returns Unit.
                        statement.executeUpdateDelete();
                        // Marked successful only after the statement runs; if it throws,
                        // endTransaction closes the transaction without this mark.
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Given back to the DAO's shared pool after endTransaction, on success and on
                    // failure.
                    pool.release(statement);
                }
            default:
                ProofItemDao database2 = this.database;
                SharedSQLiteStatement pool2 = database2.updateTimestampStatement;
                RoomDatabase db2 = database2.database;
                SupportSQLiteStatement statement2 = pool2.acquire();
                // Same binding as kind 0, against the timestamp statement instead.
                statement2.bindString(1, proofId);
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
        }
    }
}
