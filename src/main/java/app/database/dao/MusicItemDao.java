package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Calendar;
import java.util.List;

import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.MusicItemDb;
import org.bridera.beltara.database.model.ProofItemDb;

import app.beltara.di.SingerRecordStrategy;
import app.database.converter.StatusConverter;
import app.util.date.DateConverter;

/**
 * DAO for MusicItemDb rows and for the ProofItemDb rows linked to them through musicId.
 */
public final class MusicItemDao extends SuspendListAction {
  public final DateConverter __dateConverter = new DateConverter(1);

  public final AppDatabase_Impl __db;

  public final MusicItemDbUpsertAdapter __upsertAdapterOfMusicItemDb;

  public final MusicItemDbInsertIgnoreAdapter __insertAdapterOfProofItemDb;

  public final MusicProofSqlQuery __preparedStmtOfDeleteAllMusicItems;

  public final MusicProofSqlQuery __preparedStmtOfDeleteMusicItem;

  public final MusicProofSqlQuery __preparedStmtOfUpdateMusicTimestamp;

  public final MusicProofSqlQuery __preparedStmtOfUpdateMusicOwner;

  public final MusicProofSqlQuery __preparedStmtOfUpdateMusicCountry;

  public final MusicProofSqlQuery __preparedStmtOfUpdateMusicLocalUrl;

  public final MusicProofSqlQuery __preparedStmtOfUpdateMusicTrash;

  public final MusicProofSqlQuery __preparedStmtOfUpdateMusicVoiceId;

  public final MusicProofSqlQuery __preparedStmtOfDeleteMusicItemById;

  public final MusicProofSqlQuery __preparedStmtOfUpdateMusicCover;

  public final MusicProofSqlQuery __preparedStmtOfUpdateMusicVoice;

  public final MusicProofSqlQuery __preparedStmtKind10;

  public final MusicProofSqlQuery __preparedStmtKind12;

  public final MusicProofSqlQuery __preparedStmtKind13;

  public final MusicProofSqlQuery __preparedStmtKind14;

  /**
   * Each field keeps the integer code it was built with. Keep each code paired with its field when
   * editing, because the field names are the only record of which code is which.
   */
  public MusicItemDao(AppDatabase_Impl __db) {
    this.__db = __db;
    this.__upsertAdapterOfMusicItemDb = new MusicItemDbUpsertAdapter(this, __db);
    this.__insertAdapterOfProofItemDb = new MusicItemDbInsertIgnoreAdapter(this, __db);
    new MusicProofSqlQuery(__db, 15);
    new MusicProofSqlQuery(__db, 16);
    new MusicProofSqlQuery(__db, 17);
    new MusicProofSqlQuery(__db, 18);
    new MusicProofSqlQuery(__db, 19);
    this.__preparedStmtOfDeleteAllMusicItems = new MusicProofSqlQuery(__db, 20);
    this.__preparedStmtOfDeleteMusicItem = new MusicProofSqlQuery(__db, 21);
    this.__preparedStmtOfUpdateMusicTimestamp = new MusicProofSqlQuery(__db, 0);
    this.__preparedStmtOfUpdateMusicOwner = new MusicProofSqlQuery(__db, 1);
    this.__preparedStmtOfUpdateMusicCountry = new MusicProofSqlQuery(__db, 2);
    this.__preparedStmtOfUpdateMusicLocalUrl = new MusicProofSqlQuery(__db, 3);
    new MusicProofSqlQuery(__db, 4);
    this.__preparedStmtOfUpdateMusicTrash = new MusicProofSqlQuery(__db, 5);
    this.__preparedStmtOfUpdateMusicVoiceId = new MusicProofSqlQuery(__db, 6);
    this.__preparedStmtOfDeleteMusicItemById = new MusicProofSqlQuery(__db, 7);
    this.__preparedStmtOfUpdateMusicCover = new MusicProofSqlQuery(__db, 8);
    this.__preparedStmtOfUpdateMusicVoice = new MusicProofSqlQuery(__db, 9);
    this.__preparedStmtKind10 = new MusicProofSqlQuery(__db, 10);
    new MusicProofSqlQuery(__db, 11);
    this.__preparedStmtKind12 = new MusicProofSqlQuery(__db, 12);
    this.__preparedStmtKind13 = new MusicProofSqlQuery(__db, 13);
    this.__preparedStmtKind14 = new MusicProofSqlQuery(__db, 14);
  }

  // The DAO argument is not used by the conversion itself.
  public static MusicItemDb.GenerationMode __GenerationMode_stringToEnum(MusicItemDao dao, String _value) {
    // Exact, case-sensitive match on the stored name. Any other text throws
    // IllegalArgumentException, and a null _value throws NullPointerException from the switch.
    switch (_value) {
      case "SIMPLE": return MusicItemDb.GenerationMode.SIMPLE;
      case "COVER": return MusicItemDb.GenerationMode.COVER;
      case "VOICE": return MusicItemDb.GenerationMode.VOICE;
      case "CUSTOM": return MusicItemDb.GenerationMode.CUSTOM;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Inverse of the string-to-enum mapping. The returned text must equal the constant name stored
   * in the status column, or filters on status will miss rows.
   */
  public static String __Status_enumToString(MusicItemDb.Status _value) {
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
      // Reached only by a Status constant that has no case here.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Values are bound at indexes 1 through statuses.size(), so the IN list must hold exactly that
   * many slots. Rows come back newest first by timestamp.
   */
  @Override
  public final Object execute(final List statuses, final aa.c_2 $completion) {
    final StringBuilder _stringBuilder = o5.e_2.i("SELECT * FROM MusicItemDb WHERE status IN (");
    final int _inputSize = statuses.size();
    S5.a_2.i(_inputSize, _stringBuilder);
    _stringBuilder.append(") ORDER BY timestamp DESC");
    final String _sql = _stringBuilder.toString();
    final h4.x_2 _statement = h4.x_2.f(_inputSize, _sql);
    // Bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (MusicItemDb.Status _item : (List<MusicItemDb.Status>) statuses) {
      String _tmp = __Status_enumToString(_item);
      _statement.g(_argIndex, _tmp);
      _argIndex++;
    }
    // A new signal is created for every call and is never shared between queries.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return z4.r_2.x(this.__db, _cancellationSignal, new ConnectionReadyListener(this, _statement), $completion);
  }

  /**
   * Sets each key's value in _map to a ProofItemDb whose musicId equals that key. Keys with no
   * matching row keep whatever value they already had.
   */
  public final void loadProofItems(final w.e_2 _map) {
    final w.b_2 _mapKeyset = (w.b_2) _map.keySet();
    final w.W_2 _keys = _mapKeyset.a;
    // With no keys there is nothing to look up, so no query runs.
    if (_keys.isEmpty()) {
      return;
    }
    // More than 999 keys are not bound in one statement, since 999 is SQLite's long-standing
    // default limit on host parameters. The map is handed to d1.b_2.s0 with a SingerRecordStrategy
    // instead.
    if (_map.c > 999) {
      d1.b_2.s0(_map, new SingerRecordStrategy(this, 3));
      return;
    }
    // The order of this select list fixes the cursor indexes 0 to 7 read below. Reordering the
    // columns shifts every read.
    final StringBuilder _stringBuilder = o5.e_2.i("SELECT `proofId`,`timestamp`,`musicId`,`ownerName`,`countryCode`,`status`,`urlRemote`,`urlLocal` FROM `ProofItemDb` WHERE `musicId` IN (");
    final int _inputSize = _keys.c;
    S5.a_2.i(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final h4.x_2 _stmt = h4.x_2.f(_inputSize, _sql);
    final w.j_2 _iterator = (w.j_2) _mapKeyset.iterator();
    int _argIndex = 1;
    while (_iterator.hasNext()) {
      String _tmp = (String) _iterator.next();
      _stmt.g(_argIndex, _tmp);
      _argIndex++;
    }
    final Cursor _cursor = H4.f_2.i0(this.__db, _stmt, false);
    try {
      final int _itemKeyIndex = ProofItemDao.getColumnIndex(_cursor, "musicId");
      // If the cursor has no musicId column, no value in the map is changed.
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
        // A row with a null musicId cannot match any key, so it is skipped.
        if (_tmpKey == null) {
          continue;
        }
        // Only keys already in the map receive a value. If several rows share a musicId, each
        // later row overwrites the earlier one, so the last row read wins.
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
          // A null timestamp aborts the whole load. The finally block still closes the cursor.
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
          // A status the converter maps to null also aborts the load.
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
          _map.put(_tmpKey,_item_1);
        }
      }
    } finally {
      // Runs on every exit, including the early return when musicId is missing and the exceptions
      // above.
      _cursor.close();
    }
  }
}
