/*
 * Runs one of four MusicItemDao statements selected by $switch, each binding only $musicId at
 * position 1 and executing once inside its own transaction. Values 0, 1 and 2 pick
 * updateMusicLocalUrl, updateMusicError and updateMusicTrash, and every other value picks
 * deleteMusicItemById. All paths share the acquire, bind, execute, commit, end and release
 * sequence and return Kotlin's Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;


public final class StringUpdateTask implements Callable<Unit> {
  public final int $switch;

  public final MusicItemDao dao;

  public final String $musicId;

  /**
   * action is stored as the final $switch, so one instance always runs the same statement however
   * often call() is invoked.
   */
  public StringUpdateTask(MusicItemDao dao, String musicId, int action) {
    $switch = action;
    this.dao = dao;
    $musicId = musicId;
  }

  @Override
  public final Unit call() {{
      // Any value outside 0 to 2, such as 3 or -1, reaches default and runs callCASE3().
      switch ($switch) {
          case 0:
            return callCASE0();
          case 1:
            return callCASE1();
          case 2:
            return callCASE2();
          default:
            return callCASE3();
        }
      }
   }
  
  private final Unit callCASE0() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicLocalUrl;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    // Only one placeholder is filled: $musicId goes to position 1 without a null check.
    _stmt.bindString(_argIndex, $musicId);
    // The outer finally returns _stmt through release() in every case. The inner finally runs endTransaction() even
    // when executeUpdateDelete() or setTransactionSuccessful() throws.
    try {
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            _db.endTransaction();
          }
      } finally {
        _sfInst.release(_stmt);
      }
  }

  /**
   * Same sequence as callCASE0(), applied to updateMusicError.
   */
  private final Unit callCASE1() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicError;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, $musicId);
    try {
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            _db.endTransaction();
          }
      } finally {
        _sfInst.release(_stmt);
      }
  }

  /**
   * Same sequence, applied to updateMusicTrash when $switch is 2.
   */
  private final Unit callCASE2() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicTrash;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, $musicId);
    try {
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            _db.endTransaction();
          }
      } finally {
        _sfInst.release(_stmt);
      }
  }

  /**
   * Default path, applied to deleteMusicItemById.
   */
  private final Unit callCASE3() {
    SharedSQLiteStatement _sfInst = this.dao.deleteMusicItemById;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, $musicId);
    try {
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Success is marked only after the execute, so a throw from executeUpdateDelete()
            // leaves the transaction unmarked and endTransaction() rolls it back.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            _db.endTransaction();
          }
      } finally {
        _sfInst.release(_stmt);
      }
  }
}
