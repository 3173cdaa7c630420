/*
 * Runs a prepared query that yields one value in its first column and boxes it as a Boolean or an
 * Integer, depending on kind. The query is released afterwards, so each instance is single-use.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.bridera.beltara.database.AppDatabase_Impl;

public final class ScalarValueQuery implements Callable {
    public final int kind;
    public final ProofItemDao dao;
    public final RoomSQLiteQuery statement;

    public ScalarValueQuery(ProofItemDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // Kind 0 reads a boolean from the first column, any other kind an integer.
        switch (kind) {
            case 0: {
                AppDatabase_Impl database = dao.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    // Any non-zero first column, such as 1 or 3, gives TRUE, while a 0 or an empty
                    // result gives FALSE.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            default: {
                AppDatabase_Impl database = dao.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    // An empty result gives 0 rather than null, so callers cannot tell it apart
                    // from a stored zero.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}
