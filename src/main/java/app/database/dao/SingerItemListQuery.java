package app.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import Bd.v_2;
import converter.DateConverter;
import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.SingerItemDb;

/**
 * Maps every row of a singer query into a SingerItemDb list, keeping cursor order.
 */
public final class SingerItemListQuery implements Callable {
    public final h4.x_2 query;
    public final SingerItemDao dao;

    public SingerItemListQuery(SingerItemDao singerItemDao, h4.x_2 query) {
        this.dao = singerItemDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AppDatabase_Impl database = this.dao.database;
        h4.x_2 query = this.query;
        Cursor cursor = H4.f_2.i0(database, query, false);
        try {
            int singerIdIndex = v_2.H(cursor, "singerId");
            int singerNameIndex = v_2.H(cursor, "singerName");
            int statusIndex = v_2.H(cursor, "status");
            int durationIndex = v_2.H(cursor, "duration");
            int filesizeIndex = v_2.H(cursor, "filesize");
            int urlRemoteIndex = v_2.H(cursor, "urlRemote");
            int urlLocalIndex = v_2.H(cursor, "urlLocal");
            int sourceIndex = v_2.H(cursor, "source");
            int timestampIndex = v_2.H(cursor, "timestamp");
            int orderIndex = v_2.H(cursor, "order");
            ArrayList items = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String singerId = cursor.getString(singerIdIndex);
                String singerName = cursor.getString(singerNameIndex);
                SingerItemDb.Status status = null;
                // A NULL status is reported below as IllegalStateException. A name that matches no
                // constant makes valueOf throw IllegalArgumentException instead.
                String statusName = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                if (statusName != null) {
                    status = SingerItemDb.Status.valueOf(statusName);
                }
                // Status is checked before timestamp, so a row missing both reports the status
                // error.
                if (status != null) {
                    // duration, filesize and both URLs may be NULL. singerId, singerName, source
                    // and order are read without a NULL check.
                    Integer duration = cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex));
                    Long filesize = cursor.isNull(filesizeIndex) ? null : Long.valueOf(cursor.getLong(filesizeIndex));
                    String urlRemote = cursor.isNull(urlRemoteIndex) ? null : cursor.getString(urlRemoteIndex);
                    String urlLocal = cursor.isNull(urlLocalIndex) ? null : cursor.getString(urlLocalIndex);
                    String source = cursor.getString(sourceIndex);
                    Long timestamp = cursor.isNull(timestampIndex) ? null : Long.valueOf(cursor.getLong(timestampIndex));
                    Calendar calendar = DateConverter.fromTimestamp(timestamp);
                    if (calendar != null) {
                        // Any failing row aborts the whole call, and no partial list is returned.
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
            // Close and release run in finally, so a row that throws still frees both.
            cursor.close();
            query.release();
        }
    }
}
