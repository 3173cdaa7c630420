package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import h4.t_2;
import h4.z_2;
import o4.k;

import org.bridera.beltara.database.model.VoiceItemDb;

/**
 * Binds the text from VoiceItemDao.statusToString($status) at position 1 and $voiceId at position
 * 2, then runs updateUrlStatement.
 */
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
    z_2 _sfInst = this.dao.updateUrlStatement;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    // The conversion happens before c() is called, so a throw here skips c(), b() and j().
    String _tmp = VoiceItemDao.statusToString($status);
    _stmt.g(_argIndex, _tmp);
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, $voiceId);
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
