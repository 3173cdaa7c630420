package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import h4.t_2;
import h4.z_2;
import o4.k;

import org.bridera.beltara.database.model.MusicItemDb;

/**
 * Binds the text from MusicItemDao.statusToString($status) at position 1 and $musicId at position
 * 2, then runs the updateMusicUrl statement.
 */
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
    z_2 _sfInst = this.dao.updateMusicUrl;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    // The conversion happens before c() is called, so a throw here skips c(), b() and j().
    String _tmp = MusicItemDao.statusToString($status);
    _stmt.g(_argIndex, _tmp);
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, $musicId);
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
