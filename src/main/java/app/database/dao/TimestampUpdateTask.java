/*
 * Captures a timestamp and an id and, when called, writes them through
 * MusicItemDao.updateMusicTimestamp in one transaction, returning Kotlin's Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;


/**
 * Binds $timestamp as a long at position 1 and $musicId at position 2, then runs the
 * updateMusicTimestamp statement between beginTransaction() and endTransaction().
 */
public final class TimestampUpdateTask implements Callable<Unit> {
  public final MusicItemDao dao;

  public final long $timestamp;

  public final String $musicId;

  public TimestampUpdateTask(MusicItemDao dao, long timestamp, String musicId) {
    this.dao = dao;
    $timestamp = timestamp;
    $musicId = musicId;
  }

  @Override
  public final Unit call() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicTimestamp;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    // $timestamp is a primitive long, so it is bound directly with no null case.
    _stmt.bindLong(_argIndex, $timestamp);
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, $musicId);
    try {
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only when executeUpdateDelete() returns normally; endTransaction() then
            // commits, and otherwise it rolls back.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            _db.endTransaction();
          }
      } finally {
        // Hands _stmt back whether the transaction committed or threw.
        _sfInst.release(_stmt);
      }
  }
}
