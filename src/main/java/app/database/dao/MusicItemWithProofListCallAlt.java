/*
 * Reads every row of a music item query into an ArrayList of MusicItemWithProof, attaching a proof
 * item found by requestId. call() resolves all column indices and makes a first pass that puts
 * each requestId into a map as a key with a null value. After that pass the map goes to
 * loadProofItems, the cursor is rewound, and a second pass builds one item per row with its proof
 * taken from the map. A null timestamp Calendar, status, lyrics fill type or desc fill type on any
 * row throws IllegalStateException. The cursor closes in finally, and the query is released from
 * finalize.
 */
package app.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import converter.InputFillTypeConverter;
import converter.MusicItemStatusConverter;
import org.bridera.beltara.database.model.MusicItemDb;
import org.bridera.beltara.database.model.MusicItemWithProof;
import org.bridera.beltara.database.model.ProofItemDb;
import util.DateConverter;

public final class MusicItemWithProofListCallAlt implements Callable {
    public final MusicItemDao dao;
    public final h4.x_2 query;

    public MusicItemWithProofListCallAlt(MusicItemDao dao, h4.x_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        MusicItemDao dao = this.dao;
        // The cursor returned here is walked twice below, so it has to support moving back to
        // before the first row.
        Cursor query2 = H4.f_2.i0(dao.database, this.query, true);
        try {
            // Indices are looked up once by column name before any row is read and reused for
            // every row.
            int columnIndex = CursorColumns.columnIndex(query2, "generationId");
            int columnIndex2 = CursorColumns.columnIndex(query2, "requestId");
            int columnIndex3 = CursorColumns.columnIndex(query2, "timestamp");
            int columnIndex4 = CursorColumns.columnIndex(query2, "userName");
            int columnIndex5 = CursorColumns.columnIndex(query2, "name");
            int columnIndex6 = CursorColumns.columnIndex(query2, "lyrics");
            int columnIndex7 = CursorColumns.columnIndex(query2, "style");
            int columnIndex8 = CursorColumns.columnIndex(query2, "desc");
            int columnIndex9 = CursorColumns.columnIndex(query2, "playCount");
            int columnIndex10 = CursorColumns.columnIndex(query2, "previewUrlRemote");
            int columnIndex11 = CursorColumns.columnIndex(query2, "previewUrlLocal");
            int columnIndex12 = CursorColumns.columnIndex(query2, "status");
            int columnIndex13 = CursorColumns.columnIndex(query2, "urlRemote");
            int columnIndex14 = CursorColumns.columnIndex(query2, "urlLocal");
            int columnIndex15 = CursorColumns.columnIndex(query2, "isFast");
            int columnIndex16 = CursorColumns.columnIndex(query2, "countRequests");
            int columnIndex17 = CursorColumns.columnIndex(query2, "generationMode");
            int columnIndex18 = CursorColumns.columnIndex(query2, "lyricsInputFillType");
            int columnIndex19 = CursorColumns.columnIndex(query2, "descInputFillType");
            int columnIndex20 = CursorColumns.columnIndex(query2, "isPublic");
            // collect the request ids first, then load all matching proof items at once
            w.e_2 proofMap = new w.e_2(0);
            // Duplicate requestIds fall onto the same key, so the map holds at most one entry per
            // distinct id.
            while (query2.moveToNext()) {
                proofMap.put(query2.getString(columnIndex2), null);
            }
            // The first loop left the cursor after the last row; without this rewind the second
            // loop would add nothing.
            query2.moveToPosition(-1);
            // The batch load must come after every key is in the map and before any item is built.
            dao.loadProofItems(proofMap);
            // The list is sized to the row count, so an empty result returns an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                String string = query2.isNull(columnIndex) ? null : query2.getString(columnIndex);
                String string2 = query2.getString(columnIndex2);
                // The timestamp goes to the converter as null when the column is NULL, and a null
                // Calendar throws for the whole call.
                Calendar calendar = DateConverter.toCalendar(query2.isNull(columnIndex3) ? null : Long.valueOf(query2.getLong(columnIndex3)));
                if (calendar != null) {
                    String string3 = query2.isNull(columnIndex4) ? null : query2.getString(columnIndex4);
                    String string4 = query2.isNull(columnIndex5) ? null : query2.getString(columnIndex5);
                    String string5 = query2.isNull(columnIndex6) ? null : query2.getString(columnIndex6);
                    String string6 = query2.isNull(columnIndex7) ? null : query2.getString(columnIndex7);
                    String string7 = query2.isNull(columnIndex8) ? null : query2.getString(columnIndex8);
                    // playCount is kept as a boxed Integer, so NULL is preserved instead of
                    // turning into 0.
                    Integer valueOf = query2.isNull(columnIndex9) ? null : Integer.valueOf(query2.getInt(columnIndex9));
                    String string8 = query2.isNull(columnIndex10) ? null : query2.getString(columnIndex10);
                    String string9 = query2.isNull(columnIndex11) ? null : query2.getString(columnIndex11);
                    MusicItemDb.Status fromString = MusicItemStatusConverter.fromString(query2.isNull(columnIndex12) ? null : query2.getString(columnIndex12));
                    if (fromString != null) {
                        String string10 = query2.isNull(columnIndex13) ? null : query2.getString(columnIndex13);
                        String string11 = query2.isNull(columnIndex14) ? null : query2.getString(columnIndex14);
                        // isFast reads true for any non-zero integer.
                        boolean z2 = query2.getInt(columnIndex15) != 0;
                        long j = query2.getLong(columnIndex16);
                        // generationMode is read without a NULL check and parsed through the DAO.
                        MusicItemDb.GenerationMode generationMode = MusicItemDao.parseGenerationMode(dao, query2.getString(columnIndex17));
                        MusicItemDb.InputFillType fromString2 = InputFillTypeConverter.fromString(query2.isNull(columnIndex18) ? null : query2.getString(columnIndex18));
                        if (fromString2 != null) {
                            // The NULL check is evaluated inline for each row, so a row with a
                            // NULL desc value always converts null and never reuses text from an
                            // earlier row.
                            MusicItemDb.InputFillType fromString3 = InputFillTypeConverter.fromString(query2.isNull(columnIndex19) ? null : query2.getString(columnIndex19));
                            if (fromString3 != null) {
                                boolean z = query2.getInt(columnIndex20) != 0;
                                // The proof is fetched by this row's requestId; rows sharing an id
                                // receive the same map value, which is null when nothing was
                                // loaded for it.
                                arrayList.add(new MusicItemWithProof(string, string2, calendar, string3, string4, string5, string6, string7, valueOf, string8, string9, fromString, string10, string11, z2, j, generationMode, fromString2, fromString3, z, (ProofItemDb) proofMap.get(query2.getString(columnIndex2))));
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL.");
                        }
                    } else {
                        // This branch is reached when the status text converts to null; the row's
                        // later columns are not read.
                        throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.Status', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                }
            }
            // The list is returned in cursor order.
            return arrayList;
        } finally {
            query2.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing the query here lets call() run more than once on the same instance before it
        // is collected.
        this.query.release();
    }
}
