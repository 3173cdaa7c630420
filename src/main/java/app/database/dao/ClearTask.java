/*
 * Picks one of two MusicItemDao statements by $switch and runs it once in its own transaction:
 * updateMusicCover for 0 and updateMusicVoice for any other value. Neither statement gets any
 * bound arguments. Both paths acquire the shared statement, execute it, mark the transaction
 * successful, end it and release the statement, returning Kotlin's Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;


public final class ClearTask implements Callable<Unit> {
  public final int $switch;

  public final MusicItemDao dao;

  public ClearTask(MusicItemDao dao, int action) {
    $switch = action;
    this.dao = dao;
  }

  @Override
  public final Unit call() {{
      // Only 0 is matched exactly; 1, -1 or any other int falls to default and runs callCASE1().
      switch ($switch) {
          case 0:
            return callCASE0();
          default:
            return callCASE1();
        }
      }
   }
  
  private final Unit callCASE0() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicCover;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    // Nothing is bound here: _stmt goes from acquire() straight to executeUpdateDelete().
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
   * Same sequence as callCASE0() but on updateMusicVoice; it runs for every $switch value except
   * 0.
   */
  private final Unit callCASE1() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicVoice;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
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
}
