/*
 * Runs a music item query and returns every row as a MusicItemWithProof in an ArrayList, in cursor
 * order. call() first walks the cursor to collect all requestIds into a map and hands the map to
 * the DAO's loadProofItems. It then rewinds and walks the cursor again, building each item and
 * attaching the map entry for its requestId. Each row must have a non-null timestamp Calendar,
 * status, lyrics fill type and desc fill type. The first row that fails any of these throws an
 * IllegalStateException, and the rows built so far are discarded. The cursor closes in finally,
 * and the query is released from finalize.
 */
package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import app.database.converter.InputFillTypeConverter;
import app.database.converter.MusicItemStatusConverter;
import org.bridera.beltara.database.model.MusicItemDb;
import org.bridera.beltara.database.model.MusicItemWithProof;
import org.bridera.beltara.database.model.ProofItemDb;
import app.database.converter.DateConverter;

public final class MusicItemWithProofListCall implements Callable {
    public final MusicItemDao dao;
    public final RoomSQLiteQuery query;

    public MusicItemWithProofListCall(MusicItemDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        MusicItemDao dao = this.dao;
        // The true flag lets Room copy a large result into memory first; the cursor is read twice
        // below, so both passes work on the same result.
        Cursor query2 = DBUtil.query(dao.database, this.query, true);
        try {
            // Column indices are resolved once by name and reused for every row; a missing column
            // throws IllegalArgumentException before any proof loading happens.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query2, "generationId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query2, "requestId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query2, "timestamp");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query2, "userName");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query2, "name");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query2, "lyrics");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query2, "style");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query2, "desc");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query2, "playCount");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query2, "previewUrlRemote");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query2, "previewUrlLocal");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query2, "status");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query2, "urlRemote");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query2, "urlLocal");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query2, "isFast");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query2, "countRequests");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query2, "generationMode");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query2, "lyricsInputFillType");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query2, "descInputFillType");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query2, "isPublic");
            // collect the request ids first, then load all matching proof items at once
            ArrayMap<String, ProofItemDb> proofMap = new ArrayMap<>();
            // requestId is taken without a NULL check, and duplicate ids keep one key, so rows
            // with ids "a", "b", "a" put two keys into the map.
            while (query2.moveToNext()) {
                proofMap.put(query2.getString(columnIndex2), null);
            }
            // Without this rewind the second loop would start past the last row, build nothing and
            // return an empty list.
            query2.moveToPosition(-1);
            // The proof items are loaded for all keys in one batch before any item is built,
            // because each item reads its proof out of this map.
            dao.loadProofItems(proofMap);
            // The capacity is sized to the row count, so five rows allocate room for five items up
            // front.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                // This is reset on every row so that a NULL descInputFillType is not given the
                // previous row's text.
                String str = null;
                String string = query2.isNull(columnIndex) ? null : query2.getString(columnIndex);
                String string2 = query2.getString(columnIndex2);
                // When the converter returns null for this row's timestamp, the whole call throws,
                // even if earlier rows were fine.
                Calendar calendar = DateConverter.fromTimestamp(query2.isNull(columnIndex3) ? null : Long.valueOf(query2.getLong(columnIndex3)));
                if (calendar != null) {
                    String string3 = query2.isNull(columnIndex4) ? null : query2.getString(columnIndex4);
                    String string4 = query2.isNull(columnIndex5) ? null : query2.getString(columnIndex5);
                    String string5 = query2.isNull(columnIndex6) ? null : query2.getString(columnIndex6);
                    String string6 = query2.isNull(columnIndex7) ? null : query2.getString(columnIndex7);
                    String string7 = query2.isNull(columnIndex8) ? null : query2.getString(columnIndex8);
                    // playCount is boxed, so a NULL column stays null instead of becoming 0.
                    Integer valueOf = query2.isNull(columnIndex9) ? null : Integer.valueOf(query2.getInt(columnIndex9));
                    String string8 = query2.isNull(columnIndex10) ? null : query2.getString(columnIndex10);
                    String string9 = query2.isNull(columnIndex11) ? null : query2.getString(columnIndex11);
                    MusicItemDb.Status fromString = MusicItemStatusConverter.fromString(query2.isNull(columnIndex12) ? null : query2.getString(columnIndex12));
                    if (fromString != null) {
                        String string10 = query2.isNull(columnIndex13) ? null : query2.getString(columnIndex13);
                        String string11 = query2.isNull(columnIndex14) ? null : query2.getString(columnIndex14);
                        // Any non-zero integer in isFast reads as true.
                        boolean z = query2.getInt(columnIndex15) != 0;
                        long j = query2.getLong(columnIndex16);
                        // generationMode is read without a NULL check and passed with the DAO to
                        // its parser.
                        MusicItemDb.GenerationMode generationMode = MusicItemDao.parseGenerationMode(dao, query2.getString(columnIndex17));
                        MusicItemDb.InputFillType fromString2 = InputFillTypeConverter.fromString(query2.isNull(columnIndex18) ? null : query2.getString(columnIndex18));
                        if (fromString2 != null) {
                            if (!query2.isNull(columnIndex19)) {
                                str = query2.getString(columnIndex19);
                            }
                            // str is null here when the column was NULL, and a null result from
                            // the converter rejects the row below.
                            MusicItemDb.InputFillType fromString3 = InputFillTypeConverter.fromString(str);
                            if (fromString3 != null) {
                                // Rows that share a requestId get whatever single object the map
                                // holds for that key, or null when none was loaded.
                                arrayList.add(new MusicItemWithProof(string, string2, calendar, string3, string4, string5, string6, string7, valueOf, string8, string9, fromString, string10, string11, z, j, generationMode, fromString2, fromString3, query2.getInt(columnIndex20) != 0, (ProofItemDb) proofMap.get(query2.getString(columnIndex2))));
                            } else {
                                // This branch is reached when descInputFillType converts to null;
                                // it uses the same message as the lyrics branch.
                                throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL.");
                        }
                    } else {
                        // This branch is reached when the status text converts to null, before the
                        // URL, flag and mode columns are read.
                        throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.Status', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
                }
            }
            // An empty cursor returns an empty list, never null.
            return arrayList;
        } finally {
            query2.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only on finalization, so the same instance can run call()
        // repeatedly until it is collected.
        this.query.release();
    }
}
