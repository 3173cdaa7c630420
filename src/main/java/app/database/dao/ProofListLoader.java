/*
 * Reads every row of a Room query into a list of ProofItemDb, mapping eight columns found by name
 * and converting the timestamp and status through DateConverter and StatusConverter. The query is
 * released only in finalize, not in call, so call can run repeatedly on the same instance while it
 * is reachable.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import app.database.converter.StatusConverter;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.bridera.beltara.database.model.ProofItemDb;

import app.database.converter.DateConverter;

public final class ProofListLoader implements Callable {

    public final RoomSQLiteQuery query;
    public final ProofItemDao database;

    public ProofListLoader(ProofItemDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase db = database.database;
        RoomSQLiteQuery query = this.query;
        // The cursor is closed in finally whether mapping finishes or throws.
        Cursor cursor = DBUtil.query(db, query, false);
        try {
            // Columns are located by name once before the loop; a missing column throws before any
            // row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "proofId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "musicId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "urlRemote");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "urlLocal");
            // Sized from the row count so the list need not grow as rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // proofId is read without the null check used for the other text columns.
                String string = cursor.getString(columnIndexOrThrow);
                String urlLocal = null;
                // A SQL NULL timestamp is passed on as a null Long rather than as 0.
                Long valueOf2 = cursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow2));
                Calendar calendar = DateConverter.fromTimestamp(valueOf2);
                // A null Calendar aborts the whole read with IllegalStateException, so no partial
                // list is ever returned.
                if (calendar != null) {
                    String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                    String string3 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                    String string4 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                    // The status text, or null, goes through StatusConverter; a null result aborts
                    // the read the same way.
                    ProofItemDb.Status status = StatusConverter.toStatus(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                    if (status != null) {
                        String string5 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        // urlLocal, like urlRemote, may be null in the built item.
                        if (!cursor.isNull(columnIndexOrThrow8)) {
                            urlLocal = cursor.getString(columnIndexOrThrow8);
                        }
                        arrayList.add(new ProofItemDb(string, calendar, string2, string3, string4, status, string5, urlLocal));
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.ProofItemDb.Status', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                }
            }
            // A query with no rows gives an empty list, not null.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Release is tied to finalization, so the query stays open for repeated calls until the
        // instance is collected.
        this.query.release();
    }
}
