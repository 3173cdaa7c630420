package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import h4.t_2;
import h4.z_2;
import o4.k;

/**
 * Runs one single-parameter MusicItemDao statement chosen by the action code. $musicId is the only
 * value, bound at position 1.
 */
public final class StringUpdateTask implements Callable<Unit> {
  public final int $switch;

  public final MusicItemDao dao;

  public final String $musicId;

  public StringUpdateTask(MusicItemDao dao, String musicId, int action) {
    $switch = action;
    this.dao = dao;
    $musicId = musicId;
  }

  /**
   * Only 0, 1 and 2 map to their own statement. Every other action value, negatives included, runs
   * deleteMusicItemById.
   */
  @Override
  public final Unit call() {{
      switch ($switch) {
          case 0:
            return callCASE0();
          case 1:
            return callCASE1();
          case 2:
            return callCASE2();
          default:
            return callCASE3();
        }
      }
   }
  
  private final Unit callCASE0() {
    z_2 _sfInst = this.dao.updateMusicLocalUrl;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    _stmt.g(_argIndex, $musicId);
    // The outer finally returns _stmt through d() in every case. The inner finally runs j() even
    // when b() or o() throws.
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
    z_2 _sfInst = this.dao.updateMusicError;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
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

  private final Unit callCASE2() {
    z_2 _sfInst = this.dao.updateMusicTrash;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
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

  private final Unit callCASE3() {
    z_2 _sfInst = this.dao.deleteMusicItemById;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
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
