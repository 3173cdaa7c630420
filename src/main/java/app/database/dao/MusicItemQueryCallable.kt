/*
 * Runs a prepared Room query and turns each row of the resulting cursor into a MusicItemDb,
 * returning them in cursor order. call() first finds the positions of all 21 columns by name, then
 * walks the cursor and decodes each column the way the two MusicItemDb insertion adapters encode
 * it: SQL NULL for optional values, 0 or nonzero for booleans, enum names for the generation mode
 * and converter text for status and fill types. One row that yields null for a non-null field ends
 * the whole call with an exception, and no partial list is returned. The cursor is closed and the
 * query released on every exit.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

import android.database.Cursor
import app.database.converter.InputFillTypeConverter
import app.database.converter.MusicItemStatusConverter
import app.database.converter.DateConverter
import java.util.Calendar
import java.util.concurrent.Callable
import org.bridera.beltara.database.model.MusicItemDb

class MusicItemQueryCallable(
    val dao: MusicItemDao,
    val query: RoomSQLiteQuery
) : Callable<List<MusicItemDb>> {

    override fun call(): List<MusicItemDb> {
        // The cursor is opened on dao.database with the bound query. Everything after this line
        // sits inside try, so the finally block closes the cursor even if decoding throws.
        val _cursor: Cursor = query(dao.database, query, false)
        try {
            // Columns are found by name once, before the loop, so the SELECT may return them in
            // any order. If a column is missing, getColumnIndexOrThrow throws before any row is
            // read.
            val _cursorIndexOfGenerationId: Int = getColumnIndexOrThrow(_cursor, "generationId")
            val _cursorIndexOfRequestId: Int = getColumnIndexOrThrow(_cursor, "requestId")
            val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
            val _cursorIndexOfUserName: Int = getColumnIndexOrThrow(_cursor, "userName")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfLyrics: Int = getColumnIndexOrThrow(_cursor, "lyrics")
            val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
            val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(_cursor, "desc")
            val _cursorIndexOfPlayCount: Int = getColumnIndexOrThrow(_cursor, "playCount")
            val _cursorIndexOfPreviewUrlRemote: Int = getColumnIndexOrThrow(_cursor, "previewUrlRemote")
            val _cursorIndexOfPreviewUrlLocal: Int = getColumnIndexOrThrow(_cursor, "previewUrlLocal")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfUrlRemote: Int = getColumnIndexOrThrow(_cursor, "urlRemote")
            val _cursorIndexOfUrlLocal: Int = getColumnIndexOrThrow(_cursor, "urlLocal")
            val _cursorIndexOfProofId: Int = getColumnIndexOrThrow(_cursor, "proofId")
            val _cursorIndexOfIsFast: Int = getColumnIndexOrThrow(_cursor, "isFast")
            val _cursorIndexOfCountRequests: Int = getColumnIndexOrThrow(_cursor, "countRequests")
            val _cursorIndexOfGenerationMode: Int = getColumnIndexOrThrow(_cursor, "generationMode")
            val _cursorIndexOfLyricsInputFillType: Int = getColumnIndexOrThrow(_cursor, "lyricsInputFillType")
            val _cursorIndexOfDescInputFillType: Int = getColumnIndexOrThrow(_cursor, "descInputFillType")
            val _cursorIndexOfIsPublic: Int = getColumnIndexOrThrow(_cursor, "isPublic")
            // The list is sized from the cursor's row count up front. For example, three rows give
            // a list of capacity three. An empty result skips the loop and returns an empty list.
            val _result: MutableList<MusicItemDb> = ArrayList<MusicItemDb>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: MusicItemDb
                val _tmpGenerationId: String?
                if (_cursor.isNull(_cursorIndexOfGenerationId)) {
                    _tmpGenerationId = null
                } else {
                    _tmpGenerationId = _cursor.getString(_cursorIndexOfGenerationId)
                }
                val _tmpRequestId: String
                // requestId is read without an isNull check because the field it fills is
                // non-null.
                _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId)
                val _tmpTimestamp: Calendar
                val _tmp: Long?
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTimestamp)
                }
                val _tmp_1: Calendar? = DateConverter.fromTimestamp(_tmp)
                if (_tmp_1 == null) {
                    // error() throws IllegalStateException. That ends the whole read, so one bad
                    // row loses every row, not just itself.
                    error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                } else {
                    _tmpTimestamp = _tmp_1
                }
                val _tmpUserName: String?
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUserName = null
                } else {
                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName)
                }
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpLyrics: String?
                if (_cursor.isNull(_cursorIndexOfLyrics)) {
                    _tmpLyrics = null
                } else {
                    _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics)
                }
                val _tmpStyle: String?
                if (_cursor.isNull(_cursorIndexOfStyle)) {
                    _tmpStyle = null
                } else {
                    _tmpStyle = _cursor.getString(_cursorIndexOfStyle)
                }
                val _tmpDesc: String?
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc)
                }
                val _tmpPlayCount: Int?
                if (_cursor.isNull(_cursorIndexOfPlayCount)) {
                    _tmpPlayCount = null
                } else {
                    // getInt narrows the stored value, which the adapters write from an Int
                    // through toLong().
                    _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount)
                }
                val _tmpPreviewUrlRemote: String?
                if (_cursor.isNull(_cursorIndexOfPreviewUrlRemote)) {
                    _tmpPreviewUrlRemote = null
                } else {
                    _tmpPreviewUrlRemote = _cursor.getString(_cursorIndexOfPreviewUrlRemote)
                }
                val _tmpPreviewUrlLocal: String?
                if (_cursor.isNull(_cursorIndexOfPreviewUrlLocal)) {
                    _tmpPreviewUrlLocal = null
                } else {
                    _tmpPreviewUrlLocal = _cursor.getString(_cursorIndexOfPreviewUrlLocal)
                }
                val _tmpStatus: MusicItemDb.Status
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStatus)
                }
                // The stored text, or null for SQL NULL, is mapped back to a Status by the
                // converter. A null result is treated as a broken row.
                val _tmp_3: MusicItemDb.Status? = MusicItemStatusConverter.fromString(_tmp_2)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.Status', but it was NULL.")
                } else {
                    _tmpStatus = _tmp_3
                }
                val _tmpUrlRemote: String?
                if (_cursor.isNull(_cursorIndexOfUrlRemote)) {
                    _tmpUrlRemote = null
                } else {
                    _tmpUrlRemote = _cursor.getString(_cursorIndexOfUrlRemote)
                }
                val _tmpUrlLocal: String?
                if (_cursor.isNull(_cursorIndexOfUrlLocal)) {
                    _tmpUrlLocal = null
                } else {
                    _tmpUrlLocal = _cursor.getString(_cursorIndexOfUrlLocal)
                }
                val _tmpProofId: String?
                if (_cursor.isNull(_cursorIndexOfProofId)) {
                    _tmpProofId = null
                } else {
                    _tmpProofId = _cursor.getString(_cursorIndexOfProofId)
                }
                val _tmpIsFast: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFast)
                // Any nonzero value counts as true. For example 0 gives false, while 1 or 2 give
                // true.
                _tmpIsFast = _tmp_4 != 0
                val _tmpCountRequests: Long
                // Read as Long, matching the adapters' bindLong of countRequests.
                _tmpCountRequests = _cursor.getLong(_cursorIndexOfCountRequests)
                val _tmpGenerationMode: MusicItemDb.GenerationMode?
                val _tmp_5: String
                _tmp_5 = _cursor.getString(_cursorIndexOfGenerationMode)
                // valueOf matches the stored text against constant names exactly, including case.
                // Text with no matching constant throws IllegalArgumentException, which is caught
                // here and turned into null.
                _tmpGenerationMode = try {
                    MusicItemDb.GenerationMode.valueOf(_tmp_5)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    null
                }
                // After the stack trace is printed, an unknown mode still ends the read through
                // error(), just like a NULL in the other non-null columns.
                if (_tmpGenerationMode == null) {
                    error("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.GenerationMode', but it was NULL.")
                }
                val _tmpLyricsInputFillType: MusicItemDb.InputFillType
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfLyricsInputFillType)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfLyricsInputFillType)
                }
                // The lyrics fill type goes through InputFillTypeConverter, and the description
                // fill type below does the same. A null from the converter is not allowed for
                // either.
                val _tmp_7: MusicItemDb.InputFillType? = InputFillTypeConverter.fromString(_tmp_6)
                if (_tmp_7 == null) {
                    error("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL.")
                } else {
                    _tmpLyricsInputFillType = _tmp_7
                }
                val _tmpDescInputFillType: MusicItemDb.InputFillType
                val _tmp_8: String?
                if (_cursor.isNull(_cursorIndexOfDescInputFillType)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfDescInputFillType)
                }
                val _tmp_9: MusicItemDb.InputFillType? = InputFillTypeConverter.fromString(_tmp_8)
                if (_tmp_9 == null) {
                    error("Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL.")
                } else {
                    _tmpDescInputFillType = _tmp_9
                }
                val _tmpIsPublic: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsPublic)
                _tmpIsPublic = _tmp_10 != 0
                // The constructor is called by position, so this argument order must follow
                // MusicItemDb's parameter order. Swapping two adjacent String arguments would
                // still compile but would put values in the wrong fields.
                _item =
                    MusicItemDb(_tmpGenerationId,_tmpRequestId,_tmpTimestamp,_tmpUserName,_tmpName,_tmpLyrics,_tmpStyle,_tmpDesc,_tmpPlayCount,_tmpPreviewUrlRemote,_tmpPreviewUrlLocal,_tmpStatus,_tmpUrlRemote,_tmpUrlLocal,_tmpProofId,_tmpIsFast,_tmpCountRequests,_tmpGenerationMode,_tmpLyricsInputFillType,_tmpDescInputFillType,_tmpIsPublic)
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed first, then the query. release() hands the RoomSQLiteQuery back
            // to Room's shared pool, so this instance's query is not to be used after call()
            // returns.
            _cursor.close()
            query.release()
        }
    }
}
