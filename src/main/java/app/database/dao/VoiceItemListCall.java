/*
 * Reads every row of a voice item query into an ArrayList of VoiceItemDb in cursor order,
 * returning an empty list when there are no rows. call() makes one pass. For each row it turns the
 * status text into the enum with valueOf and the timestamp into a Calendar with DateConverter. A
 * null result from either conversion throws IllegalStateException, and the rows built so far are
 * discarded. The cursor is closed in finally, while the query is kept until finalization so call()
 * can run again.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.bridera.beltara.database.model.VoiceItemDb;
import app.database.converter.DateConverter;

public final class VoiceItemListCall implements Callable {
    public final VoiceItemDao dao;
    public final RoomSQLiteQuery query;

    public VoiceItemListCall(VoiceItemDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The false flag asks Room not to copy the result, because the cursor is walked only once.
        Cursor query2 = DBUtil.query(this.dao.database, this.query, false);
        try {
            // All ten indices are resolved before the loop, and a missing column throws
            // IllegalArgumentException before any row is read.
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
            // The capacity equals the row count, so a query with three rows allocates three slots.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                // voiceId and voiceName are taken without NULL checks.
                String string = query2.getString(columnIndex);
                String string2 = query2.getString(columnIndex2);
                String string3 = query2.isNull(columnIndex3) ? null : query2.getString(columnIndex3);
                VoiceItemDb.Status status;
                if (string3 != null) {
                    // Status text must match a constant name exactly, as statusToString writes it;
                    // other text throws IllegalArgumentException for the whole call.
                    status = VoiceItemDb.Status.valueOf(string3);
                } else {
                    status = null;
                }
                if (status != null) {
                    // duration and filesize are boxed, so a NULL column stays null.
                    Integer valueOf2 = query2.isNull(columnIndex4) ? null : Integer.valueOf(query2.getInt(columnIndex4));
                    Long valueOf3 = query2.isNull(columnIndex5) ? null : Long.valueOf(query2.getLong(columnIndex5));
                    String string4 = query2.isNull(columnIndex6) ? null : query2.getString(columnIndex6);
                    String string5 = query2.isNull(columnIndex7) ? null : query2.getString(columnIndex7);
                    // source is read without a NULL check.
                    String string6 = query2.getString(columnIndex8);
                    Long valueOf4 = query2.isNull(columnIndex9) ? null : Long.valueOf(query2.getLong(columnIndex9));
                    // When the converter returns null for this row's timestamp, the whole call
                    // fails, even though earlier rows were already built.
                    Calendar calendar = DateConverter.fromTimestamp(valueOf4);
                    if (calendar != null) {
                        arrayList.add(new VoiceItemDb(string, string2, status, valueOf2, valueOf3, string4, string5, string6, calendar, query2.getInt(columnIndex10)));
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.VoiceItemDb.Status', but it was NULL.");
                }
            }
            // The rows come back in cursor order.
            return arrayList;
        } finally {
            query2.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing the query only here lets call() run repeatedly on the same instance.
        this.query.release();
    }
}
