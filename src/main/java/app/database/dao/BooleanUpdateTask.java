/*
 * Runs the dao's updateMusicCountry statement once and returns Kotlin's Unit, with $has_params
 * bound as 1 or 0 at position 1 and $musicId at position 2. Binding finishes before the
 * transaction opens, and the update commits only when executeUpdateDelete() returns normally.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;


public final class BooleanUpdateTask implements Callable<Unit> {
  public final MusicItemDao dao;

  public final boolean $has_params;

  public final String $musicId;

  public BooleanUpdateTask(MusicItemDao dao, boolean hasParams, String musicId) {
    this.dao = dao;
    $has_params = hasParams;
    $musicId = musicId;
  }

  @Override
  public final Unit call() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicCountry;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    // SQLite has no boolean type, so true becomes 1 and false becomes 0 for bindLong().
    long _tmp = $has_params ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = _argIndex + 1;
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
}
