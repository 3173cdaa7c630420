/*
 * Runs one two-argument write inside its own transaction, using a statement held by whichever DAO
 * owner is: a SingerItemDao's fullUpdate for kind 0, and a VoiceItemDao's deleteByIdStatement for
 * any other kind. Both branches bind voiceId as a long to slot 1 and value as text to slot 2. Both
 * then discard the row count and return Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class VoiceUpdateTask implements Callable<Object> {

    public final int kind;

    /**
     * Typed as Object because its class depends on kind. A mismatch throws ClassCastException in
     * call, before any statement is acquired.
     */
    public final Object owner;

    /**
     * An int that bindLong widens to long.
     */
    public final int voiceId;

    public final String value;

    /**
     * The parameter order differs from the field order, and kind is the second argument.
     */
    public VoiceUpdateTask(int voiceId, int kind, Object owner, String value) {
        this.kind = kind;
        this.owner = owner;
        this.voiceId = voiceId;
        this.value = value;
    }

    @Override
    public Object call() {
        // Kind 0 runs against the singer DAO, any other kind against the voice DAO.
        switch (kind) {
            case 0: {
                SingerItemDao dao = (SingerItemDao) owner;
                SharedSQLiteStatement sharedStatement = dao.fullUpdate;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, voiceId);
                statement.bindString(2, value);
                try {
                    // endTransaction() in the inner finally always pairs with beginTransaction(). The shared statement goes
                    // back through release() whatever happens.
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
            }
            default: {
                // Any kind other than 0 lands here, for example 1 or 5.
                VoiceItemDao dao = (VoiceItemDao) owner;
                SharedSQLiteStatement sharedStatement = dao.deleteByIdStatement;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, voiceId);
                statement.bindString(2, value);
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
                    sharedStatement.release(statement);
                }
            }
        }
    }
}
