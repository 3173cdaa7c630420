/*
 * Runs a prepared Room query over singer rows and maps each row to a SingerItemDb, collecting them
 * in cursor order. Column positions are looked up once by name. The status must name a
 * SingerItemDb.Status constant and the timestamp must convert to a Calendar; otherwise the read
 * stops with an exception and no list is returned. The cursor is closed and the query released in
 * finally, so the instance can be called once.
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
import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.SingerItemDb;

public final class SingerItemListQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final SingerItemDao dao;

    public SingerItemListQuery(SingerItemDao singerItemDao, RoomSQLiteQuery query) {
        this.dao = singerItemDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AppDatabase_Impl database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // A result lacking any of these ten columns throws here, before a row is read.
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
            ArrayList items = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // singerId and singerName are read with no null check, unlike the optional columns
                // further down.
                String singerId = cursor.getString(singerIdIndex);
                String singerName = cursor.getString(singerNameIndex);
                SingerItemDb.Status status = null;
                String statusName = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                if (statusName != null) {
                    // valueOf throws IllegalArgumentException for text that matches no constant,
                    // for example a lowercase name. A NULL column leaves status null, which hits
                    // the IllegalStateException below.
                    status = SingerItemDb.Status.valueOf(statusName);
                }
                if (status != null) {
                    // duration and filesize stay boxed, so a NULL column is kept as null instead
                    // of becoming 0.
                    Integer duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                    Long filesize = cursor.isNull(filesizeIndex) ? null : Long.valueOf(cursor.getLong(filesizeIndex));
                    String urlRemote = cursor.isNull(urlRemoteIndex) ? null : cursor.getString(urlRemoteIndex);
                    String urlLocal = cursor.isNull(urlLocalIndex) ? null : cursor.getString(urlLocalIndex);
                    String source = cursor.getString(sourceIndex);
                    Long timestamp = cursor.isNull(timestampIndex) ? null : Long.valueOf(cursor.getLong(timestampIndex));
                    // The Calendar check runs only after the status check, so a row that is bad in
                    // both reports the status.
                    Calendar calendar = DateConverter.fromTimestamp(timestamp);
                    if (calendar != null) {
                        // order is read as a plain int with no isNull check.
                        items.add(new SingerItemDb(singerId, singerName, status, duration, filesize, urlRemote, urlLocal, source, calendar, cursor.getInt(orderIndex)));
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.SingerItemDb.Status', but it was NULL.");
                }
            }
            return items;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
