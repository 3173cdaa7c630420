/*
 * Runs a prepared Room query against the database reached through the DAO and turns at most the
 * first result row into a MusicItemDb, returning null when the cursor has no rows. All the work
 * happens inside call(), so whoever runs the Callable decides which thread does the database read.
 * Column positions are looked up by name once, and then each column is read under its own null
 * rule. Nullable text and number columns pass NULL through as null. Timestamp, status, generation
 * mode and both fill types must produce a value, or the call throws. The cursor and the statement
 * are both given up in a finally block, whatever the outcome.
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
 * Holds the DAO only to reach its database. The statement passed in is consumed by the first
 * call() and released afterwards, so each instance is meant to be run once.
 */
class MusicItemFirstQuery(
    val dao: MusicItemDao,
    val _statement: RoomSQLiteQuery,
) : Callable<MusicItemDb?> {
  override fun call(): MusicItemDb? {
    val `_db`: AppDatabase_Impl = dao.database
    // The query runs at once, and everything after it sits inside try so that the finally block
    // closes this cursor even if a column lookup or a conversion throws.
    val _cursor: Cursor = query(`_db`, _statement, false)
    try {
      // Indices are resolved by column name, not by position, so the SELECT may list its columns
      // in any order. A column missing from the result makes getColumnIndexOrThrow throw before
      // any row is read.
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
      val _result: MusicItemDb?
      if (_cursor.moveToFirst()) {
        _result = run {
          val _tmpGenerationId: String?
          if (_cursor.isNull(_cursorIndexOfGenerationId)) {
            _tmpGenerationId = null
          } else {
            _tmpGenerationId = _cursor.getString(_cursorIndexOfGenerationId)
          }
          val _tmpRequestId: String
          // Unlike the optional text columns, requestId is read with no isNull check, so it is
          // treated as a required value. A NULL there fails the assignment to the non-null String.
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId)
          val _tmpTimestamp: Calendar
           run {
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp)
            }
            // The raw value may be null at this point. If the converter returns null, checkNotNull
            // throws IllegalStateException with the message below, so a row that yields no
            // Calendar aborts the whole call.
            _tmpTimestamp = checkNotNull(DateConverter.fromTimestamp(_tmp)) {
              "Expected NON-NULL 'java.util.Calendar', but it was NULL."
            }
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
            // The isNull check keeps a missing playCount as null instead of reading it as a
            // number.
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
           run {
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus)
            }
            // The same non-null rule applies as for the timestamp. A NULL column, or text the
            // converter maps to null, makes the whole read throw IllegalStateException.
            _tmpStatus = checkNotNull(MusicItemStatusConverter.fromString(_tmp_1)) {
              "Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.Status', but it was NULL."
            }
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
          // The column holds an integer flag. Any non-zero value, such as 1 or 2, becomes true,
          // and 0 becomes false.
          _tmpIsFast = _tmp_2 != 0
          val _tmpCountRequests: Long
          _tmpCountRequests = _cursor.getLong(_cursorIndexOfCountRequests)
          val _tmpGenerationMode: GenerationMode
          // generationMode is read as non-null text and mapped with valueOf, so the stored text
          // must match a constant name exactly, including case. For example, a lower-case spelling
          // of a valid name does not match.
          val _tmp_3: String = _cursor.getString(_cursorIndexOfGenerationMode)
          var _tmpGenerationMode_1: GenerationMode? = null
          _tmp_3.also {
            try {
              _tmpGenerationMode_1 = GenerationMode.valueOf(it)
            } catch (e: IllegalArgumentException) {
              // A name that does not match is only printed here. The variable stays null, and the
              // checkNotNull below then throws IllegalStateException, so the row still fails the
              // call.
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
          // Both fill-type columns go through the same converter and follow the same rule: a null
          // result from the converter throws instead of producing a default.
          _tmpLyricsInputFillType = checkNotNull(InputFillTypeConverter.fromString(_tmp_4)) {
            "Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL."
          }
          val _tmpDescInputFillType: MusicItemDb.InputFillType
           run {
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfDescInputFillType)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDescInputFillType)
            }
            _tmpDescInputFillType = checkNotNull(InputFillTypeConverter.fromString(_tmp_5)) {
              "Expected NON-NULL 'org.bridera.beltara.database.model.MusicItemDb.InputFillType', but it was NULL."
            }
          }
          val _tmpIsPublic: Boolean
          val _tmp_6: Int
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic)
          _tmpIsPublic = _tmp_6 != 0
          // Arguments are positional, so their order must follow MusicItemDb's constructor
          // parameters exactly. Swapping two values of the same type, such as two String? fields,
          // would still compile but would put data in the wrong fields.
          MusicItemDb(_tmpGenerationId, _tmpRequestId, _tmpTimestamp, _tmpUserName, _tmpName,
              _tmpLyrics, _tmpStyle, _tmpDesc, _tmpPlayCount, _tmpPreviewUrlRemote,
              _tmpPreviewUrlLocal, _tmpStatus, _tmpUrlRemote, _tmpUrlLocal, _tmpProofId,
              _tmpIsFast, _tmpCountRequests, _tmpGenerationMode, _tmpLyricsInputFillType,
              _tmpDescInputFillType, _tmpIsPublic)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing the cursor and releasing the statement run on every exit path, including the
      // exceptions thrown above. After release, the statement must not be bound or run again.
      _cursor.close()
      _statement.release()
    }
  }
}
