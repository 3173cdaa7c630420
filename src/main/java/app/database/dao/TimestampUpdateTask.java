package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import h4.t_2;
import h4.z_2;
import o4.k;

/**
 * Binds $timestamp as a long at position 1 and $musicId at position 2, then runs the
 * updateMusicTimestamp statement between c() and j().
 */
public final class TimestampUpdateTask implements Callable<Unit> {
  public final MusicItemDao dao;

  public final long $timestamp;

  public final String $musicId;

  public TimestampUpdateTask(MusicItemDao dao, long timestamp, String musicId) {
    this.dao = dao;
    $timestamp = timestamp;
    $musicId = musicId;
  }

  @Override
  public final Unit call() {
    z_2 _sfInst = this.dao.updateMusicTimestamp;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    _stmt.v(_argIndex, $timestamp);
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
