/*
 * Reads the first row of a voice item query into a VoiceItemDb, or returns null when the query
 * yields no rows. call() resolves ten column indices and converts the status text with
 * Status.valueOf and the timestamp with DateConverter. It throws IllegalStateException if either
 * conversion ends up null. Both the cursor and the query are released in finally, so each instance
 * is meant to run its query once.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.bridera.beltara.database.model.VoiceItemDb;
import app.database.converter.DateConverter;

public final class VoiceItemFirstCall implements Callable {
    public final VoiceItemDao dao;
    public final RoomSQLiteQuery query;

    public VoiceItemFirstCall(VoiceItemDao voiceItemDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = voiceItemDao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        // The false flag asks Room not to copy the result, since the cursor is read only once.
        Cursor query2 = DBUtil.query(this.dao.database, this.query, false);
        try {
            // A missing column throws IllegalArgumentException here, before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query2, "voiceId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query2, "voiceName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query2, "status");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query2, "duration");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query2, "filesize");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query2, "urlRemote");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query2, "urlLocal");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query2, "source");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query2, "timestamp");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query2, "order");
            // Only the first row is turned into an item and any further rows are ignored; an empty
            // result returns null.
            if (query2.moveToFirst()) {
                // voiceId and voiceName are read without NULL checks.
                String string = query2.getString(columnIndex);
                String string2 = query2.getString(columnIndex2);
                String string3 = query2.isNull(columnIndex3) ? null : query2.getString(columnIndex3);
                VoiceItemDb.Status status;
                if (string3 != null) {
                    // valueOf accepts only an exact constant name such as "TRASH", the form
                    // VoiceItemDao.statusToString produces; any other text throws
                    // IllegalArgumentException, not the IllegalStateException below.
                    status = VoiceItemDb.Status.valueOf(string3);
                } else {
                    status = null;
                }
                if (status != null) {
                    // duration and filesize are boxed, so NULL columns stay null instead of
                    // becoming 0.
                    Integer valueOf2 = query2.isNull(columnIndex4) ? null : Integer.valueOf(query2.getInt(columnIndex4));
                    Long valueOf3 = query2.isNull(columnIndex5) ? null : Long.valueOf(query2.getLong(columnIndex5));
                    String string4 = query2.isNull(columnIndex6) ? null : query2.getString(columnIndex6);
                    String string5 = query2.isNull(columnIndex7) ? null : query2.getString(columnIndex7);
                    // source is read without a NULL check.
                    String string6 = query2.getString(columnIndex8);
                    Long valueOf4 = !query2.isNull(columnIndex9) ? Long.valueOf(query2.getLong(columnIndex9)) : null;
                    Calendar calendar = DateConverter.fromTimestamp(valueOf4);
                    if (calendar != null) {
                        // order is read as a plain int, so it is not kept boxed like duration.
                        return new VoiceItemDb(string, string2, status, valueOf2, valueOf3, string4, string5, string6, calendar, query2.getInt(columnIndex10));
                    }
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                }
                throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.VoiceItemDb.Status', but it was NULL.");
            }
            return null;
        } finally {
            query2.close();
            // The query is released right after the cursor closes on every path, including thrown
            // exceptions, so the instance should not be called a second time.
            this.query.release();
        }
    }
}
