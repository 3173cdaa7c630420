/*
 * Turns a VoiceItemDb.Status into text with VoiceItemDao.statusToString() and writes it, with
 * $voiceId, through the dao's updateUrlStatement, executing once inside a transaction and
 * returning Kotlin's Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;


import org.bridera.beltara.database.model.VoiceItemDb;

public final class VoiceStatusUpdateTask implements Callable<Unit> {
  public final VoiceItemDao dao;

  public final VoiceItemDb.Status $status;

  public final String $voiceId;

  public VoiceStatusUpdateTask(VoiceItemDao dao, VoiceItemDb.Status status, String voiceId) {
    this.dao = dao;
    $status = status;
    $voiceId = voiceId;
  }

  @Override
  public final Unit call() {
    SharedSQLiteStatement _sfInst = this.dao.updateUrlStatement;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    // The conversion happens before beginTransaction() is called, so a throw here skips beginTransaction(), executeUpdateDelete() and endTransaction().
    String _tmp = VoiceItemDao.statusToString($status);
    // Position 1 receives the converted status and position 2 receives $voiceId, so the
    // statement's placeholders must follow that order.
    _stmt.bindString(_argIndex, _tmp);
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, $voiceId);
    try {
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // If setTransactionSuccessful() has not run, this call rolls the update back, for
            // example when executeUpdateDelete() throws.
            _db.endTransaction();
          }
      } finally {
        _sfInst.release(_stmt);
      }
  }
}
