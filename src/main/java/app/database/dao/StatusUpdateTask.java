/*
 * Converts $status to text with MusicItemDao.statusToString() and writes it, with $musicId,
 * through the dao's updateMusicUrl statement, run once inside a transaction. Returns Kotlin's Unit
 * when the update commits. An exception from executeUpdateDelete() propagates after the
 * transaction is ended and the statement released.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;


import org.bridera.beltara.database.model.MusicItemDb;

public final class StatusUpdateTask implements Callable<Unit> {
  public final MusicItemDao dao;

  public final MusicItemDb.Status $status;

  public final String $musicId;

  public StatusUpdateTask(MusicItemDao dao, MusicItemDb.Status status, String musicId) {
    this.dao = dao;
    $status = status;
    $musicId = musicId;
  }

  @Override
  public final Unit call() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicUrl;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    // The conversion happens before beginTransaction() is called, so a throw here skips beginTransaction(), executeUpdateDelete() and endTransaction().
    String _tmp = MusicItemDao.statusToString($status);
    // Position 1 gets the converted status and position 2 gets $musicId.
    _stmt.bindString(_argIndex, _tmp);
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
        // Runs even when beginTransaction() throws, so the shared statement is handed back once
        // the try is entered.
        _sfInst.release(_stmt);
      }
  }
}
