package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import h4.t_2;
import h4.z_2;
import o4.k;

/**
 * Runs one of five MusicItemDao statements chosen by the action code. $value is bound at position
 * 1 and $musicId at position 2.
 */
public final class PairUpdateTask implements Callable<Unit> {
  public final int $switch;

  public final MusicItemDao dao;

  public final String $value;

  public final String $musicId;

  public PairUpdateTask(MusicItemDao dao, String value, String musicId, int action) {
    $switch = action;
    this.dao = dao;
    $value = value;
    $musicId = musicId;
  }

  /**
   * Actions 0 to 3 each select their own case. Every other value, negative ones included, falls
   * through to callCASE4.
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
          case 3:
            return callCASE3();
          default:
            return callCASE4();
        }
      }
   }
  
  private final Unit callCASE0() {
    z_2 _sfInst = this.dao.deleteMusicItemsByStatus;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    _stmt.g(_argIndex, this.$value);
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, this.$musicId);
    // The outer finally hands _stmt back through d() even when c() throws. The inner finally runs
    // j() whether b() and o() succeed or throw, and o() is skipped when b() throws.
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
    z_2 _sfInst = this.dao.updateMusicStatus;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    _stmt.g(_argIndex, this.$value);
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, this.$musicId);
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
    z_2 _sfInst = this.dao.updateMusicTitle;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    String _tmp = this.$value;
    // A null $value is bound with K() instead of g(); $musicId always goes through g().
    if(_tmp==null) {
        _stmt.K(_argIndex);
      } else {
        _stmt.g(_argIndex, _tmp);
      }
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, this.$musicId);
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
    z_2 _sfInst = this.dao.updateMusicDuration;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    _stmt.g(_argIndex, this.$value);
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, this.$musicId);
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

  private final Unit callCASE4() {
    z_2 _sfInst = this.dao.deleteAllMusicItems;
    t_2 _db = this.dao.__db;
    k _stmt= _sfInst.a();
    int _argIndex = 1;
    String _tmp = this.$value;
    if(_tmp==null) {
        _stmt.K(_argIndex);
      } else {
        _stmt.g(_argIndex, _tmp);
      }
    _argIndex = _argIndex + 1;
    _stmt.g(_argIndex, this.$musicId);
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
