package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import h4.t_2;
import h4.z_2;
import o4.k;

/**
 * Runs one of three VoiceItemDao statements, with $voiceId at position 1 and $status at position
 * 2. The constructor takes voiceId before status.
 */
public final class VoiceStringPairTask implements Callable<Unit> {
  public final int $switch;

  public final VoiceItemDao dao;

  public final String $voiceId;

  public final String $status;

  public VoiceStringPairTask(VoiceItemDao dao, String voiceId, String status, int action) {
    $switch = action;
    this.dao = dao;
    $voiceId = voiceId;
    $status = status;
  }

  /**
   * Actions 0 and 1 pick their own statement. Any other value runs updateResultStatement.
   */
  @Override
  public final Unit call() {{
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
    z_2 _sfInst = this.dao.clearStatement;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    // Neither value is null-checked here; both always go through g(), in this order.
    _stmt.g(_argIndex, $voiceId);
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, $status);
    try {
        _db.c();
        try {
            _stmt.b();
            _db.o();
            return Unit.INSTANCE;
          } finally {
            _db.j();
          }
      } finally {
        _sfInst.d(_stmt);
      }
  }

  private final Unit callCASE1() {
    z_2 _sfInst = this.dao.updateStatusStatement;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    _stmt.g(_argIndex, $voiceId);
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, $status);
    try {
        _db.c();
        try {
            _stmt.b();
            _db.o();
            return Unit.INSTANCE;
          } finally {
            _db.j();
          }
      } finally {
        _sfInst.d(_stmt);
      }
  }

  private final Unit callCASE2() {
    z_2 _sfInst = this.dao.updateResultStatement;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    _stmt.g(_argIndex, $voiceId);
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, $status);
    try {
        _db.c();
        try {
            _stmt.b();
            _db.o();
            return Unit.INSTANCE;
          } finally {
            _db.j();
          }
      } finally {
        _sfInst.d(_stmt);
      }
  }
}
