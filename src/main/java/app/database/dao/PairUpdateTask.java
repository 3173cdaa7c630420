/*
 * Runs one of five MusicItemDao statements chosen by $switch, each binding $value at position 1
 * and $musicId at position 2 before executing once inside its own transaction. Cases 0 to 3 select
 * deleteMusicItemsByStatus, updateMusicStatus, updateMusicTitle and updateMusicDuration, and every
 * other value selects deleteAllMusicItems. Cases 2 and 4 bind a null $value as SQL NULL, while
 * cases 0, 1 and 3 pass it straight to bindString(). Every path returns Kotlin's Unit and releases
 * the shared statement it acquired.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;


public final class PairUpdateTask implements Callable<Unit> {
  public final int $switch;

  public final MusicItemDao dao;

  public final String $value;

  public final String $musicId;

  /**
   * The constructor takes action last but stores it as $switch, which call() reads each time it
   * runs.
   */
  public PairUpdateTask(MusicItemDao dao, String value, String musicId, int action) {
    $switch = action;
    this.dao = dao;
    $value = value;
    $musicId = musicId;
  }

  @Override
  public final Unit call() {{
      // Values 0 to 3 match their own cases; 4, 7 or -1 all fall to default and run callCASE4().
      switch ($switch) {
          case 0:
            return callCASE0();
          case 1:
            return callCASE1();
          case 2:
            return callCASE2();
          case 3:
            return callCASE3();
          default:
            return callCASE4();
        }
      }
   }
  
  private final Unit callCASE0() {
    SharedSQLiteStatement _sfInst = this.dao.deleteMusicItemsByStatus;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    // Position 1 takes $value and position 2 takes $musicId, so the statement's placeholders must
    // follow that order.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, this.$value);
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, this.$musicId);
    // The outer finally hands _stmt back through release() even when beginTransaction() throws. The inner finally runs
    // endTransaction() whether executeUpdateDelete() and setTransactionSuccessful() succeed or throw, and setTransactionSuccessful() is skipped when executeUpdateDelete() throws.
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
   * Same flow as callCASE0() on updateMusicStatus, with both values bound by bindString() and no
   * null checks.
   */
  private final Unit callCASE1() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicStatus;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, this.$value);
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, this.$musicId);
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
   * Works on updateMusicTitle; together with callCASE4(), it is one of only two cases that bind a
   * null $value as SQL NULL.
   */
  private final Unit callCASE2() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicTitle;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    String _tmp = this.$value;
    // A null $value is bound with bindNull() instead of bindString(); $musicId always goes through bindString().
    if(_tmp==null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, this.$musicId);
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
   * Same two bindString() calls as callCASE1(), on updateMusicDuration; $value is bound as text
   * here.
   */
  private final Unit callCASE3() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicDuration;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, this.$value);
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, this.$musicId);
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
   * Reached for any $switch outside 0 to 3, for example 5; it binds like callCASE2() but runs
   * deleteAllMusicItems.
   */
  private final Unit callCASE4() {
    SharedSQLiteStatement _sfInst = this.dao.deleteAllMusicItems;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    // For example, a null $value with $musicId m binds NULL at 1 and m at 2.
    String _tmp = this.$value;
    if(_tmp==null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, this.$musicId);
    try {
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() runs only after executeUpdateDelete() returns; the row
            // count that executeUpdateDelete() returns is discarded.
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
