/*
 * Runs a prepared Room query and maps its first row, if there is one, to a ProofItemDb, returning
 * null when the cursor is empty. Column positions are looked up by name once, and nullable columns
 * are read behind isNull checks. The timestamp and the status must both convert to non-null
 * values, or the call fails with IllegalStateException. The cursor is closed and the query
 * released in a finally block, so each instance can be called only once.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.Calendar;
import java.util.concurrent.Callable;

import app.database.converter.DateConverter;
import app.database.converter.StatusConverter;
import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.ProofItemDb;

public final class ProofItemFirstQuery implements Callable {
    public final ProofItemDao dao;
    public final RoomSQLiteQuery query;

    public ProofItemFirstQuery(ProofItemDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Stays null when the timestamp column is SQL NULL, and that null is still passed to
        // DateConverter.fromTimestamp.
        Long timestamp = null;
        AppDatabase_Impl database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // getColumnIndexOrThrow throws if a column is missing from the result, before any row
            // is read.
            int proofIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "proofId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int musicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "musicId");
            int ownerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerName");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int urlRemoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlRemote");
            int urlLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlLocal");
            ProofItemDb proofItemDb = null;
            // Only the first row is mapped, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                // proofId is read without a null check, unlike the optional text columns below.
                String proofId = cursor.getString(proofIdIndex);
                if (!cursor.isNull(timestampIndex)) {
                    timestamp = Long.valueOf(cursor.getLong(timestampIndex));
                }
                Calendar calendar = DateConverter.fromTimestamp(timestamp);
                if (calendar != null) {
                    String musicId = cursor.isNull(musicIdIndex) ? null : cursor.getString(musicIdIndex);
                    String ownerName = cursor.isNull(ownerNameIndex) ? null : cursor.getString(ownerNameIndex);
                    String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                    // A NULL status column reaches StatusConverter.toStatus as null, and a null
                    // result aborts the read.
                    ProofItemDb.Status status = StatusConverter.toStatus(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                    if (status != null) {
                        proofItemDb = new ProofItemDb(proofId, calendar, musicId, ownerName, countryCode, status, cursor.isNull(urlRemoteIndex) ? null : cursor.getString(urlRemoteIndex), cursor.isNull(urlLocalIndex) ? null : cursor.getString(urlLocalIndex));
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.ProofItemDb.Status', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                }
            }
            return proofItemDb;
        } finally {
            // The cursor is closed before release, because release hands the query back to Room's
            // shared pool and it must not be touched afterwards.
            cursor.close();
            query.release();
        }
    }
}
