package app.database.dao;

import storage.AnalyticsEventBuilder;
import storage.DatabaseBase;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sql.SqlStatement;

/**
 * Kind 0 runs deleteStatement; any other kind runs updateTimestampStatement. Both bind only
 * proofId, at placeholder 1.
 */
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
                AnalyticsEventBuilder pool = database.deleteStatement;
                DatabaseBase db = database.database;
                SqlStatement statement = pool.acquire();
                statement.bindString(1, proofId);
                // The transaction is marked successful only after execute returns. endTransaction
                // runs either way, and then the statement goes back to the pool.
                try {
                    db.beginTransaction();
                    try {
                        statement.execute();
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    pool.release(statement);
                }
            // Handles every kind except 0.
            default:
                ProofItemDao database2 = this.database;
                AnalyticsEventBuilder pool2 = database2.updateTimestampStatement;
                DatabaseBase db2 = database2.database;
                SqlStatement statement2 = pool2.acquire();
                statement2.bindString(1, proofId);
                try {
                    db2.beginTransaction();
                    try {
                        statement2.execute();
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
