/*
 * Maps every row of a singer query into a list of SingerItemDb, using the same column rules as
 * SingerItemFirstQuery. Status and timestamp must convert to non-null values, or the whole call
 * fails with IllegalStateException. The list is presized to the cursor's row count and is empty
 * when there are no rows. call() closes the cursor but does not release the query, so the same
 * instance can run it again; release happens only in finalize().
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.bridera.beltara.database.model.SingerItemDb;

import app.database.converter.DateConverter;

public final class SingerItemListQuery2 implements Callable {
    public final SingerItemDao dao;
    public final RoomSQLiteQuery query;

    public SingerItemListQuery2(SingerItemDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        ArrayList list;
        try {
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
            // Presizing with getCount allocates once, e.g. 40 rows reserve 40 slots up front.
            list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and stops
            // after the last.
            while (cursor.moveToNext()) {
                String singerId = cursor.getString(singerIdIndex);
                String singerName = cursor.getString(singerNameIndex);
                boolean statusIsNull = cursor.isNull(statusIndex);
                // Reset on every row so a NULL timestamp never carries over the previous row's
                // value.
                Long timestamp = null;
                String statusName;
                if (statusIsNull) {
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
                // One bad row ends the loop with an exception, and the rows already collected are
                // not returned.
                if (status == null) {
                    throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.SingerItemDb.Status', but it was NULL.");
                }
                Integer duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                Long filesize = cursor.isNull(filesizeIndex) ? null : Long.valueOf(cursor.getLong(filesizeIndex));
                String urlRemote = cursor.isNull(urlRemoteIndex) ? null : cursor.getString(urlRemoteIndex);
                String urlLocal = cursor.isNull(urlLocalIndex) ? null : cursor.getString(urlLocalIndex);
                String source = cursor.getString(sourceIndex);
                if (!cursor.isNull(timestampIndex)) {
                    timestamp = cursor.getLong(timestampIndex);
                }
                Calendar calendar = DateConverter.fromTimestamp(timestamp);
                if (calendar == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                }
                int order = cursor.getInt(orderIndex);
                list.add(new SingerItemDb(singerId, singerName, status, duration, filesize, urlRemote, urlLocal, source, calendar, order));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call() keeps the query available for repeated calls until
        // the object is collected.
        query.release();
    }
}
