/*
 * Runs a prepared Room query and maps every row to a ProofItemDb, returning them as an ArrayList
 * in cursor order; for queryItems that order is newest timestamp first. Every row is checked the
 * same way: the timestamp and the status must convert to non-null values. Otherwise an
 * IllegalStateException aborts the whole read, and no partial list is returned. The cursor and the
 * query are freed in finally, so an instance serves one call.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import app.database.converter.DateConverter;
import app.database.converter.StatusConverter;
import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.ProofItemDb;

public final class ProofItemListQuery implements Callable {
    public final ProofItemDao dao;
    public final RoomSQLiteQuery query;

    public ProofItemListQuery(ProofItemDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AppDatabase_Impl database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Column positions are resolved once by name before the loop, and a missing column
            // throws here.
            int proofIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "proofId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int musicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "musicId");
            int ownerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int urlRemoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlRemote");
            int urlLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlLocal");
            // The list is sized to the row count up front, and an empty result gives an empty list
            // rather than null.
            ArrayList items = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String proofId = cursor.getString(proofIdIndex);
                // A NULL timestamp reaches DateConverter.fromTimestamp as null, and a null
                // Calendar throws below.
                Long timestamp = cursor.isNull(timestampIndex) ? null : Long.valueOf(cursor.getLong(timestampIndex));
                Calendar calendar = DateConverter.fromTimestamp(timestamp);
                if (calendar != null) {
                    String musicId = cursor.isNull(musicIdIndex) ? null : cursor.getString(musicIdIndex);
                    String ownerName = cursor.isNull(ownerNameIndex) ? null : cursor.getString(ownerNameIndex);
                    String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                    // The status text, or null for a NULL column, goes through
                    // StatusConverter.toStatus, and only a non-null result lets the row through.
                    ProofItemDb.Status status = StatusConverter.toStatus(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                    if (status != null) {
                        items.add(new ProofItemDb(proofId, calendar, musicId, ownerName, countryCode, status, cursor.isNull(urlRemoteIndex) ? null : cursor.getString(urlRemoteIndex), cursor.isNull(urlLocalIndex) ? null : cursor.getString(urlLocalIndex)));
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.ProofItemDb.Status', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                }
            }
            return items;
        } finally {
            // Runs whether the loop finished or threw; after release the query belongs to Room's
            // pool again.
            cursor.close();
            query.release();
        }
    }
}
