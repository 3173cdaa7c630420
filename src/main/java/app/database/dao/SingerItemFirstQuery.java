/*
 * Reads the first row of a singer query and maps it into one SingerItemDb, returning null when the
 * query yields no rows. call() looks up all ten columns by name. It converts status with
 * Status.valueOf and timestamp with DateConverter.fromTimestamp, and throws IllegalStateException
 * when either required value is null. The cursor is closed and the query released in a finally
 * block, whether the read succeeds or throws, so each instance serves a single call.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.SingerItemDb;

import app.database.converter.DateConverter;

public final class SingerItemFirstQuery implements Callable {
    public final SingerItemDao dao;
    public final RoomSQLiteQuery query;

    public SingerItemFirstQuery(SingerItemDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        AppDatabase_Impl database = dao.database;
        RoomSQLiteQuery statement = this.query;
        Cursor cursor = DBUtil.query(database, statement, false);
        Object result;
        try {
            // getColumnIndexOrThrow throws if any of the ten columns is missing, before any row is
            // read.
            int singerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singerId");
            int singerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singerName");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int filesizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filesize");
            int urlRemoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlRemote");
            int urlLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlLocal");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            boolean moveToFirst = cursor.moveToFirst();
            Long timestamp = null;
            result = null;
            if (moveToFirst) {
                String singerId = cursor.getString(singerIdIndex);
                String singerName = cursor.getString(singerNameIndex);
                String statusName;
                // A NULL status becomes an IllegalStateException below; a non-NULL name that
                // matches no constant makes valueOf throw IllegalArgumentException instead.
                if (cursor.isNull(statusIndex)) {
                    statusName = null;
                } else {
                    statusName = cursor.getString(statusIndex);
                }
                SingerItemDb.Status status;
                if (statusName != null) {
                    status = SingerItemDb.Status.valueOf(statusName);
                } else {
                    status = null;
                }
                if (status == null) {
                    throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.SingerItemDb.Status', but it was NULL.");
                }
                // Nullable columns are checked with isNull first so a NULL stays null instead of
                // being read as a number.
                Integer duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                Long filesize = cursor.isNull(filesizeIndex) ? null : Long.valueOf(cursor.getLong(filesizeIndex));
                String urlRemote = cursor.isNull(urlRemoteIndex) ? null : cursor.getString(urlRemoteIndex);
                String urlLocal = cursor.isNull(urlLocalIndex) ? null : cursor.getString(urlLocalIndex);
                String source = cursor.getString(sourceIndex);
                // With a NULL timestamp column, timestamp stays null and goes to fromTimestamp as
                // is; a null Calendar from it stops the read with IllegalStateException.
                if (!cursor.isNull(timestampIndex)) {
                    timestamp = cursor.getLong(timestampIndex);
                    result = timestamp;
                }
                Calendar calendar = DateConverter.fromTimestamp(timestamp);
                if (calendar == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                }
                int order = cursor.getInt(orderIndex);
                result = new SingerItemDb(singerId, singerName, status, duration, filesize, urlRemote, urlLocal, source, calendar, order);
            }
        } finally {
            cursor.close();
            // Releasing in the finally gives the query back even when a column lookup or a
            // conversion throws.
            statement.release();
        }
        // Null when the cursor had no row, otherwise the SingerItemDb built from the first row.
        return result;
    }
}
