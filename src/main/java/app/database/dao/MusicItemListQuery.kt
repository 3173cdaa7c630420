/*
 * Runs a prepared Room query and maps every result row into a MusicItemDb, in the order the cursor
 * returns them. The result is an empty list, not null, when nothing matches. Column indices are
 * looked up by name once, before the loop, and each row is then read with the same per-column null
 * rules as the single-row query. A single row that cannot be converted throws and discards every
 * row read so far. The cursor and the statement are released in a finally block, so each instance
 * serves one call.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

import android.database.Cursor
import app.database.converter.DateConverter
import app.database.converter.InputFillTypeConverter
import app.database.converter.MusicItemStatusConverter
import java.util.Calendar
import java.util.concurrent.Callable
import org.bridera.beltara.database.AppDatabase_Impl
import org.bridera.beltara.database.model.MusicItemDb
import org.bridera.beltara.database.model.MusicItemDb.GenerationMode
import org.bridera.beltara.database.model.MusicItemDb.InputFillType

/**
 * Keeps the DAO only for its database. The statement is owned by this object from construction and
 * is released at the end of call().
 */
class MusicItemListQuery(
    val dao: MusicItemDao,
    val _statement: RoomSQLiteQuery,
) : Callable<List<MusicItemDb>> {
  override fun call(): List<MusicItemDb> {
    val `_db`: AppDatabase_Impl = dao.database
    val _cursor: Cursor = query(`_db`, _statement, false)
    try {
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
      // The list is presized to the cursor's row count. For example, a 12-row result allocates
      // room for 12 items up front, and an empty result allocates an empty list.
      val _result: MutableList<MusicItemDb> = ArrayList<MusicItemDb>(_cursor.getCount())
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first, and stops once it returns false after the last row.
      while (_cursor.moveToNext()) {
        val _item: MusicItemDb
        val _tmpGenerationId: String?
        if (_cursor.isNull(_cursorIndexOfGenerationId)) {
          _tmpGenerationId = null
        } else {
          _tmpGenerationId = _cursor.getString(_cursorIndexOfGenerationId)
        }
        val _tmpRequestId: String
        // requestId has no isNull check, so it is treated as required. A NULL there fails the
        // assignment to the non-null String and ends the whole call.
        _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId)
        val _tmpTimestamp: Calendar
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp)
        }
        // A null from the converter makes checkNotNull throw IllegalStateException. No partial
        // list is returned, because the exception leaves call() before the return.
        _tmpTimestamp = checkNotNull(DateConverter.fromTimestamp(_tmp)) {
          "Expected NON-NULL 'java.util.Calendar', but it was NULL."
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
          // Checking isNull first keeps a missing playCount as null rather than a number.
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
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus)
        }
        // A NULL status column, or text the converter cannot map, throws for the whole query.
        _tmpStatus = checkNotNull(MusicItemStatusConverter.fromString(_tmp_1)) {
          "Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.Status', but it was NULL."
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
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFast)
        // The column holds an integer flag, where any non-zero value is true and 0 is false.
        _tmpIsFast = _tmp_2 != 0
        val _tmpCountRequests: Long
        _tmpCountRequests = _cursor.getLong(_cursorIndexOfCountRequests)
        val _tmpGenerationMode: GenerationMode
        val _tmp_3: String = _cursor.getString(_cursorIndexOfGenerationMode)
        var _tmpGenerationMode_1: GenerationMode? = null
        _tmp_3.also {
          try {
            // valueOf needs the stored text to equal a constant name exactly, including case.
            _tmpGenerationMode_1 = GenerationMode.valueOf(it)
          } catch (e: IllegalArgumentException) {
            // A name that does not match is only printed here. The variable stays null, and the
            // checkNotNull below then throws IllegalStateException for this row.
            e.printStackTrace()
          }
        }
        checkNotNull(_tmpGenerationMode_1) {
          "Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.GenerationMode', but it was NULL."
        }
        _tmpGenerationMode = _tmpGenerationMode_1!!
        val _tmpLyricsInputFillType: InputFillType
        val _tmp_4: String?
        if (_cursor.isNull(_cursorIndexOfLyricsInputFillType)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLyricsInputFillType)
        }
        // Both fill types must convert to a non-null value, or the row throws.
        _tmpLyricsInputFillType = checkNotNull(InputFillTypeConverter.fromString(_tmp_4)) {
          "Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL."
        }
        val _tmpDescInputFillType: MusicItemDb.InputFillType
        val _tmp_5: String?
        if (_cursor.isNull(_cursorIndexOfDescInputFillType)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDescInputFillType)
        }
        _tmpDescInputFillType = checkNotNull(InputFillTypeConverter.fromString(_tmp_5)) {
          "Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL."
        }
        val _tmpIsPublic: Boolean
        val _tmp_6: Int
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic)
        _tmpIsPublic = _tmp_6 != 0
        // The constructor arguments are positional and must keep MusicItemDb's parameter order.
        // Two same-typed fields swapped here would compile but store data in the wrong fields.
        _item = MusicItemDb(_tmpGenerationId, _tmpRequestId, _tmpTimestamp, _tmpUserName,
            _tmpName, _tmpLyrics, _tmpStyle, _tmpDesc, _tmpPlayCount, _tmpPreviewUrlRemote,
            _tmpPreviewUrlLocal, _tmpStatus, _tmpUrlRemote, _tmpUrlLocal, _tmpProofId,
            _tmpIsFast, _tmpCountRequests, _tmpGenerationMode, _tmpLyricsInputFillType,
            _tmpDescInputFillType, _tmpIsPublic)
        // Rows are appended in cursor order, so any ORDER BY in the statement carries through to
        // the list.
        _result.add(_item)
      }
      return _result
    } finally {
      // This runs on success and on every exception, so the cursor is never left open and the
      // statement is never reused.
      _cursor.close()
      _statement.release()
    }
  }
}
