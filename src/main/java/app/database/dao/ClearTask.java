package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import h4.t_2;
import h4.z_2;
import o4.k;

/**
 * Runs one of two MusicItemDao statements that take no bound parameters.
 */
public final class ClearTask implements Callable<Unit> {
  public final int $switch;

  public final MusicItemDao dao;

  public ClearTask(MusicItemDao dao, int action) {
    $switch = action;
    this.dao = dao;
  }

  /**
   * Action 0 runs updateMusicCover. Any other value, negatives included, runs updateMusicVoice.
   */
  @Override
  public final Unit call() {{
      switch ($switch) {
          case 0:
            return callCASE0();
          default:
            return callCASE1();
        }
      }
   }
  
  private final Unit callCASE0() {
    z_2 _sfInst = this.dao.updateMusicCover;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    // Nothing is bound here: _stmt goes from a() straight to b().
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
    z_2 _sfInst = this.dao.updateMusicVoice;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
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
