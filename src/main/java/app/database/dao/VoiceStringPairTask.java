/*
 * Runs one of three VoiceItemDao statements chosen by $switch, binding $voiceId at position 1 and
 * $status at position 2 and executing once inside its own transaction. 0 selects clearStatement, 1
 * selects updateStatusStatement, and any other value selects updateResultStatement. Each path
 * returns Kotlin's Unit and releases the statement it acquired.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;


public final class VoiceStringPairTask implements Callable<Unit> {
  public final int $switch;

  public final VoiceItemDao dao;

  public final String $voiceId;

  public final String $status;

  /**
   * The constructor takes voiceId before status, the same order in which both are bound in each
   * case.
   */
  public VoiceStringPairTask(VoiceItemDao dao, String voiceId, String status, int action) {
    $switch = action;
    this.dao = dao;
    $voiceId = voiceId;
    $status = status;
  }

  @Override
  public final Unit call() {{
      // Only 0 and 1 match exactly; 2, 9 or -3 all run callCASE2().
      switch ($switch) {
          case 0:
            return callCASE0();
          case 1:
            return callCASE1();
          default:
            return callCASE2();
        }
      }
   }
  
  private final Unit callCASE0() {
    SharedSQLiteStatement _sfInst = this.dao.clearStatement;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    // Neither value is null-checked here; both always go through bindString(), in this order.
    _stmt.bindString(_argIndex, $voiceId);
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, $status);
    try {
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Success is marked only after the execute returns; a throw skips this call and
            // endTransaction() rolls back.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            _db.endTransaction();
          }
      } finally {
        // release() runs even if beginTransaction() throws, since it sits in the outer finally.
        _sfInst.release(_stmt);
      }
  }

  /**
   * Same binding as callCASE0(), applied to updateStatusStatement.
   */
  private final Unit callCASE1() {
    SharedSQLiteStatement _sfInst = this.dao.updateStatusStatement;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, $voiceId);
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, $status);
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
   * Default path, applied to updateResultStatement with the same two bindings.
   */
  private final Unit callCASE2() {
    SharedSQLiteStatement _sfInst = this.dao.updateResultStatement;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, $voiceId);
    _argIndex = _argIndex + 1;
    _stmt.bindString(_argIndex, $status);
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
