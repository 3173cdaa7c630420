/*
 * Maps the first row of a Room query into a ProofItemDb, or returns null when the query has no
 * rows, converting the timestamp and status through DateConverter and StatusConverter. The query
 * is released only in finalize, so the instance can be called again while reachable.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import app.database.converter.StatusConverter;


import java.util.Calendar;
import java.util.concurrent.Callable;

import org.bridera.beltara.database.model.ProofItemDb;

import app.database.converter.DateConverter;

public final class ProofSingleQuery implements Callable {

    public final RoomSQLiteQuery query;
    public final ProofItemDao database;

    public ProofSingleQuery(ProofItemDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase db = database.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(db, query, false);
        try {
            // Columns are found by name before the row is checked; a missing column throws even
            // when the result is empty.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "proofId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "musicId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "urlRemote");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "urlLocal");
            // Only the first row is read and any further rows are ignored.
            if (cursor.moveToFirst()) {
                // proofId is read without a null check.
                String string = cursor.getString(columnIndexOrThrow);
                Long valueOf = cursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow2));
                Calendar calendar = DateConverter.fromTimestamp(valueOf);
                // A null Calendar throws instead of yielding null, so a null result from this
                // callable can only mean no rows.
                if (calendar != null) {
                    String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                    String string3 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                    String string4 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                    ProofItemDb.Status status = StatusConverter.toStatus(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                    // A status that converts to null throws IllegalStateException the same way.
                    if (status != null) {
                        String string5 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        // urlRemote and urlLocal may each be null in the returned item.
                        return new ProofItemDb(string, calendar, string2, string3, string4, status, string5, cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
                    }
                    throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.ProofItemDb.Status', but it was NULL.");
                }
                throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            }
            return null;
        } finally {
            // The cursor is closed on every path, including the exception paths.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Release is tied to finalization, so repeated calls reuse the query until the instance is
        // collected.
        this.query.release();
    }
}
