package app.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import Bd.v_2;
import converter.DateConverter;
import mapping.StatusConverter;
import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.ProofItemDb;

/**
 * Runs a prepared proof-item query and maps every row into a ProofItemDb list, keeping the
 * cursor's row order.
 */
public final class ProofItemListQuery implements Callable {
    public final ProofItemDao dao;
    public final h4.x_2 query;

    public ProofItemListQuery(ProofItemDao dao, h4.x_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AppDatabase_Impl database = this.dao.database;
        h4.x_2 query = this.query;
        Cursor cursor = H4.f_2.i0(database, query, false);
        try {
            // Column positions are looked up by name once, before the loop, so the SELECT may list
            // its columns in any order.
            int proofIdIndex = v_2.H(cursor, "proofId");
            int timestampIndex = v_2.H(cursor, "timestamp");
            int musicIdIndex = v_2.H(cursor, "musicId");
            int ownerNameIndex = v_2.H(cursor, "ownerName");
            int countryCodeIndex = v_2.H(cursor, "countryCode");
            int statusIndex = v_2.H(cursor, "status");
            int urlRemoteIndex = v_2.H(cursor, "urlRemote");
            int urlLocalIndex = v_2.H(cursor, "urlLocal");
            // Sized to the row count up front. An empty result gives an empty list, never null.
            ArrayList items = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String proofId = cursor.getString(proofIdIndex);
                Long timestamp = cursor.isNull(timestampIndex) ? null : Long.valueOf(cursor.getLong(timestampIndex));
                // A row whose timestamp yields no Calendar, or whose status yields no Status,
                // aborts the whole call with IllegalStateException. No partial list is returned.
                Calendar calendar = DateConverter.fromTimestamp(timestamp);
                if (calendar != null) {
                    String musicId = cursor.isNull(musicIdIndex) ? null : cursor.getString(musicIdIndex);
                    String ownerName = cursor.isNull(ownerNameIndex) ? null : cursor.getString(ownerNameIndex);
                    String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                    ProofItemDb.Status status = StatusConverter.fromString(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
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
            // Runs even when a row throws. The cursor is closed before the query is released.
            cursor.close();
            query.release();
        }
    }
}
