/*
 * Runs a prepared RoomSQLiteQuery against the dao's database and turns every row of the resulting
 * Cursor into a VoiceItemDb, returned in cursor order. Column positions are looked up by name
 * once, then each row is read, with status parsed into an enum and timestamp converted to a
 * Calendar by DateConverter. A row whose status is missing, or whose timestamp converts to null,
 * stops the whole load with IllegalStateException. The cursor is closed and the query released in
 * a finally block, so both happen whether mapping finishes or throws.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.VoiceItemDb;

import app.database.converter.DateConverter;

public final class VoiceItemListLoader implements Callable<List<VoiceItemDb>> {
  public final VoiceItemDao dao;

  public final RoomSQLiteQuery $_statement;

  public VoiceItemListLoader(VoiceItemDao dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    $_statement = statement;
  }

  @Override
  public final List<VoiceItemDb> call() {
    AppDatabase_Impl _db = this.dao.database;
    RoomSQLiteQuery _statement = $_statement;
    Cursor _cursor = DBUtil.query(_db, _statement, false);
    try {
        // Each lookup throws if the column is absent, so the query must select all ten named
        // columns.
        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceName");
        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        int _cursorIndexOfAudioSize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
        int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "urlRemote");
        int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLocal");
        int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        // Pre-sized to the row count; an empty result gives an empty list, never null.
        List<VoiceItemDb> _result = new ArrayList<>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          String _tmpId = _cursor.getString(_cursorIndexOfId);
          String _tmpName = _cursor.getString(_cursorIndexOfName);
          // Text that names no constant makes valueOf() throw IllegalArgumentException; a NULL
          // column becomes null and is rejected just below.
          String _tmp = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
          VoiceItemDb.Status _tmpStatus = _tmp != null ? VoiceItemDb.Status.valueOf(_tmp) : null;
          if(_tmpStatus==null) {
              throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.VoiceItemDb.Status', but it was NULL.");
            }
          // Duration and file size stay boxed so SQL NULL maps to null instead of 0.
          Integer _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDuration));
          Long _tmpAudioSize = _cursor.isNull(_cursorIndexOfAudioSize) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAudioSize));
          String _tmpAudioUrl = _cursor.isNull(_cursorIndexOfAudioUrl) ? null : _cursor.getString(_cursorIndexOfAudioUrl);
          String _tmpVideoUrl = _cursor.isNull(_cursorIndexOfVideoUrl) ? null : _cursor.getString(_cursorIndexOfVideoUrl);
          // Id, name and source, like order below, are read without an isNull check.
          String _tmpSource = _cursor.getString(_cursorIndexOfSource);
          Long _tmp_1 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
          // The raw value, or null for a NULL column, goes to DateConverter.fromTimestamp(); a
          // null Calendar is rejected.
          Calendar _tmpCreatedAt = DateConverter.fromTimestamp(_tmp_1);
          if(_tmpCreatedAt==null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
            }
          int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          VoiceItemDb _item = new VoiceItemDb(_tmpId, _tmpName, _tmpStatus, _tmpDuration, _tmpAudioSize, _tmpAudioUrl, _tmpVideoUrl, _tmpSource, _tmpCreatedAt, _tmpOrder);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
  }
}
