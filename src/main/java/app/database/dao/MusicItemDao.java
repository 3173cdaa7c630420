/*
 * Reads and writes music items in a Room database. Read methods build their SQL, bind each
 * MusicItemDb.Status by its enum name through statusToString, and hand the statement plus a
 * row-reading callable to CoroutinesRoom, which runs it off the caller's thread and resumes the
 * continuation with the result. The count query instead becomes a Flow that re-runs when
 * MusicItemDb changes. Writes go through adapters, tasks and statement holders built around the
 * same database. loadProofItems fills a map keyed by musicId with the matching ProofItemDb row,
 * splitting maps of more than 999 keys into slices.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.collection.ArrayMap;
import androidx.room.util.RelationUtil;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.MusicItemDb;
import org.bridera.beltara.database.model.ProofItemDb;

import app.database.converter.StatusConverter;
import app.database.converter.DateConverter;

public final class MusicItemDao extends SuspendListAction {
  public final DateConverter calendarConverter = new DateConverter();

  /**
   * Shared by every query and statement holder below, so all of them run against this one
   * database.
   */
  public final AppDatabase_Impl database;

  public final MusicItemDbUpsertAdapter insertMusicItem;

  public final MusicItemDbInsertIgnoreAdapter insertProofItem;

  public final MusicProofSqlQuery deleteMusicItemsByStatus;

  public final MusicProofSqlQuery updateMusicUrl;

  public final MusicProofSqlQuery updateMusicStatus;

  public final MusicProofSqlQuery updateMusicTitle;

  public final MusicProofSqlQuery updateMusicTimestamp;

  public final MusicProofSqlQuery updateMusicOwner;

  public final MusicProofSqlQuery updateMusicCountry;

  public final MusicProofSqlQuery updateMusicLocalUrl;

  public final MusicProofSqlQuery updateMusicError;

  public final MusicProofSqlQuery updateMusicTrash;

  public final MusicProofSqlQuery deleteMusicItemById;

  public final MusicProofSqlQuery updateMusicCover;

  public final MusicProofSqlQuery updateMusicVoice;

  public final MusicProofSqlQuery updateMusicDuration;

  public final MusicProofSqlQuery deleteAllMusicItems;

  /**
   * Each field keeps the statement code whose parameters its task binds (see MusicProofSqlQuery).
   */
  public MusicItemDao(AppDatabase_Impl database) {
    this.database = database;
    // Both adapters also receive this DAO, unlike the statement holders that follow.
    this.insertMusicItem = new MusicItemDbUpsertAdapter(this, database);
    this.insertProofItem = new MusicItemDbInsertIgnoreAdapter(this, database);
    this.deleteMusicItemsByStatus = new MusicProofSqlQuery(database, 0);
    this.updateMusicUrl = new MusicProofSqlQuery(database, 1);
    this.updateMusicStatus = new MusicProofSqlQuery(database, 2);
    this.updateMusicTitle = new MusicProofSqlQuery(database, 3);
    this.updateMusicTimestamp = new MusicProofSqlQuery(database, 5);
    this.updateMusicOwner = new MusicProofSqlQuery(database, 6);
    this.updateMusicCountry = new MusicProofSqlQuery(database, 7);
    this.updateMusicLocalUrl = new MusicProofSqlQuery(database, 8);
    this.updateMusicError = new MusicProofSqlQuery(database, 9);
    this.updateMusicTrash = new MusicProofSqlQuery(database, 10);
    this.deleteMusicItemById = new MusicProofSqlQuery(database, 12);
    this.updateMusicCover = new MusicProofSqlQuery(database, 13);
    this.updateMusicVoice = new MusicProofSqlQuery(database, 14);
    this.updateMusicDuration = new MusicProofSqlQuery(database, 20);
    this.deleteAllMusicItems = new MusicProofSqlQuery(database, 21);
  }

  // The DAO argument is not used by the conversion itself.
  public static MusicItemDb.GenerationMode parseGenerationMode(MusicItemDao dao, String _value) {
    switch (_value) {
      case "SIMPLE": return MusicItemDb.GenerationMode.SIMPLE;
      case "COVER": return MusicItemDb.GenerationMode.COVER;
      case "VOICE": return MusicItemDb.GenerationMode.VOICE;
      case "CUSTOM": return MusicItemDb.GenerationMode.CUSTOM;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Writes each status as its exact constant name, the form the queries below bind for the status
   * column. A null status throws NullPointerException from the switch.
   */
  public static String statusToString(MusicItemDb.Status _value) {
    switch (_value) {
      case NOT_PROCESSED: return "NOT_PROCESSED";
      case REQUEST_STARTED: return "REQUEST_STARTED";
      case REQUEST_SUCCESSFULLY: return "REQUEST_SUCCESSFULLY";
      case RESULTS_SAVED: return "RESULTS_SAVED";
      case DOWNLOADING_TRACKS: return "DOWNLOADING_TRACKS";
      case DOWNLOAD_TRACKS_SUCCESSFULLY: return "DOWNLOAD_TRACKS_SUCCESSFULLY";
      case TRASH: return "TRASH";
      case ERROR_MODERATION_FAILED: return "ERROR_MODERATION_FAILED";
      case HIDDEN: return "HIDDEN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  @Override
  public final Object execute(final List statuses, final Continuation $completion) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM MusicItemDb WHERE status IN (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY timestamp DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count given to acquire must equal the number of placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (MusicItemDb.Status _item : (List<MusicItemDb.Status>) statuses) {
      String _tmp = statusToString(_item);
      _statement.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the read is not wrapped in a transaction; MusicItemQueryCallable receives the
    // bound statement and reads the rows.
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new MusicItemQueryCallable(this, _statement), $completion);
  }

  @Override
  public final Object getAllMusicItems(final Continuation $completion) {
    // The SQL is fixed and has no parameters, so the statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MusicItemDb ORDER BY timestamp DESC", 0);
    return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MusicItemListQuery(this, _statement), $completion);
  }

  @Override
  public final Object getMusicItemByRequestId(final String requestId, final Continuation $completion) {
    // There is one placeholder, bound at index 1 to requestId; MusicItemFirstQuery reads the row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MusicItemDb WHERE requestId = ?", 1);
    _statement.bindString(1, requestId);
    return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MusicItemFirstQuery(this, _statement), $completion);
  }

  @Override
  public final Object updateStatus(final MusicItemDb.Status status, final String requestId, final Continuation $completion) {
    // true runs StatusUpdateTask inside a transaction; status and requestId are passed to it
    // unchanged.
    return CoroutinesRoom.execute(this.database, true, new StatusUpdateTask(this, status, requestId), $completion);
  }

  @Override
  public final Flow<Integer> observeMusicItemsCountByPlayStatusAndStatuses(final List statuses) {
    // Counts rows with playCount = 0 whose status is in the list, binding the statuses the same
    // way as execute.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT COUNT(*) FROM MusicItemDb WHERE playCount = 0 AND status IN (");
    StringUtil.appendPlaceholders(_stringBuilder, statuses.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), statuses.size());
    int _argIndex = 1;
    for (MusicItemDb.Status _item : (List<MusicItemDb.Status>) statuses) {
      _statement.bindString(_argIndex, statusToString(_item));
      _argIndex++;
    }
    // The table-name array makes Room's invalidation tracking re-run the count whenever
    // MusicItemDb is written, emitting a fresh value on the Flow.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"MusicItemDb"}, new DaoWriteCallable(this, _statement, 1));
  }

  /**
   * Treats each key in the map as a musicId and replaces its value with the ProofItemDb row that
   * has that musicId. Keys without a row keep their current value. If several rows share a
   * musicId, the one the cursor returns last wins, since each later put overwrites the earlier
   * one.
   */
  public final void loadProofItems(final ArrayMap<String, ProofItemDb> _map) {
    final Set<String> _mapKeyset = _map.keySet();
    // An empty map returns at once without touching the database.
    if (_mapKeyset.isEmpty()) {
      return;
    }
    // More than 999 keys are not bound in one statement, since 999 is SQLite's long-standing
    // default limit on host parameters. The map is loaded in slices instead.
    if (_map.size() > 999) {
      // RelationUtil cuts the map into slices of at most 999 keys, calls back for each slice and
      // copies the results into _map. The false flag tells it that the values are single items
      // rather than collections. For 2,500 keys the callback runs on slices of 999, 999 and 502.
      RelationUtil.recursiveFetchArrayMap(_map, false, (slice) -> {
        loadProofItems(slice);
        return Unit.INSTANCE;
      });
      return;
    }
    // The cursor's columns are read by position, 0 to 7, below, so this column order and those
    // indices must change together.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `proofId`,`timestamp`,`musicId`,`ownerName`,`countryCode`,`status`,`urlRemote`,`urlLocal` FROM `ProofItemDb` WHERE `musicId` IN (");
    final int _inputSize = _mapKeyset.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    final Iterator<String> _iterator = _mapKeyset.iterator();
    int _argIndex = 1;
    while (_iterator.hasNext()) {
      String _tmp = (String) _iterator.next();
      _stmt.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(this.database, _stmt, false);
    try {
      // Only the key column is looked up by name. If the result lacks it, nothing is loaded, and
      // the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "musicId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows without a musicId can't be matched to a key and are skipped.
        if (_tmpKey == null) {
          continue;
        }
        // Only rows whose musicId is a key in the map are built into items.
        if (_map.containsKey(_tmpKey)) {
          final String _tmpProofId;
          _tmpProofId = _cursor.getString(0);
          final Long _tmp;
          if (_cursor.isNull(1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(1);
          }
          final Calendar _tmpTimestamp;
          _tmpTimestamp = DateConverter.fromTimestamp(_tmp);
          // Timestamp and status are required: a null column, or one that its converter turns into
          // null, aborts the whole load with IllegalStateException.
          if (_tmpTimestamp == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Calendar', but it was NULL.");
          }
          final String _tmpMusicId;
          if (_cursor.isNull(2)) {
            _tmpMusicId = null;
          } else {
            _tmpMusicId = _cursor.getString(2);
          }
          final String _tmpOwnerName;
          if (_cursor.isNull(3)) {
            _tmpOwnerName = null;
          } else {
            _tmpOwnerName = _cursor.getString(3);
          }
          final String _tmpCountryCode;
          if (_cursor.isNull(4)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _cursor.getString(4);
          }
          final ProofItemDb.Status _tmpStatus;
          final String _tmp_1;
          if (_cursor.isNull(5)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(5);
          }
          _tmpStatus = StatusConverter.toStatus(_tmp_1);
          if (_tmpStatus == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.bridera.beltara.database.model.ProofItemDb.Status', but it was NULL.");
          }
          final String _tmpUrlRemote;
          if (_cursor.isNull(6)) {
            _tmpUrlRemote = null;
          } else {
            _tmpUrlRemote = _cursor.getString(6);
          }
          final String _tmpUrlLocal;
          if (_cursor.isNull(7)) {
            _tmpUrlLocal = null;
          } else {
            _tmpUrlLocal = _cursor.getString(7);
          }
          final ProofItemDb _item_1 = new ProofItemDb(_tmpProofId,_tmpTimestamp,_tmpMusicId,_tmpOwnerName,_tmpCountryCode,_tmpStatus,_tmpUrlRemote,_tmpUrlLocal);
          // _tmpKey is already a key, so this replaces a value without growing the map.
          _map.put(_tmpKey,_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
