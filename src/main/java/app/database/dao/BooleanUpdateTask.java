package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import h4.t_2;
import h4.z_2;
import o4.k;

/**
 * Binds $has_params at position 1 as 1 for true or 0 for false, and $musicId at position 2, then
 * runs the updateMusicCountry statement.
 */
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
    z_2 _sfInst = this.dao.updateMusicCountry;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    long _tmp = $has_params ? 1 : 0;
    _stmt.v(_argIndex, _tmp);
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
