/*
 * Holds nine column values taken at construction and, when called, binds them in a fixed order to
 * the dao's updateMusicOwner statement, runs it once inside a transaction and returns Kotlin's
 * Unit. Text fields and the count use bindNull() when absent, the generation mode becomes its
 * constant's name, and the boolean becomes 1 or 0. Positions 1 to 5 are title, artist, prompt,
 * lyrics and cover, 6 the mode, 7 instrumental, 8 count and 9 $musicId, so the statement's
 * placeholders must follow that order.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;


import org.bridera.beltara.database.model.MusicItemDb;

public final class MusicItemInsertTask implements Callable<Unit> {
  public final MusicItemDao dao;

  public final String $title;

  public final String $artist;

  public final String $prompt;

  public final String $lyrics;

  public final String $cover;

  public final MusicItemDb.GenerationMode $generationMode;

  public final boolean $instrumental;

  /**
   * Boxed so a missing count is stored as SQL NULL rather than 0.
   */
  public final Integer $count;

  public final String $musicId;

  public MusicItemInsertTask(MusicItemDao dao, String title, String artist, String prompt,
      String lyrics, String cover, MusicItemDb.GenerationMode generationMode, boolean instrumental,
      Integer count, String musicId) {
    this.dao = dao;
    $title = title;
    $artist = artist;
    $prompt = prompt;
    $lyrics = lyrics;
    $cover = cover;
    $generationMode = generationMode;
    $instrumental = instrumental;
    $count = count;
    $musicId = musicId;
  }

  @Override
  public final Unit call() {
    SharedSQLiteStatement _sfInst = this.dao.updateMusicOwner;
    RoomDatabase _db = this.dao.database;
    SupportSQLiteStatement _stmt= _sfInst.acquire();
    // SQLite parameters are 1-based, so binding starts at 1 and _argIndex is incremented after
    // every bind.
    int _argIndex = 1;
    // Each of the five text fields is bound with bindNull() when null and with bindString() otherwise.
    String _tmp = $title;
    if(_tmp==null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
    _argIndex = _argIndex + 1;
    String _tmp_1 = $artist;
    if(_tmp_1==null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp_1);
      }
    _argIndex = _argIndex + 1;
    String _tmp_2 = $prompt;
    if(_tmp_2==null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp_2);
      }
    _argIndex = _argIndex + 1;
    String _tmp_3 = $lyrics;
    if(_tmp_3==null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp_3);
      }
    _argIndex = _argIndex + 1;
    String _tmp_4 = $cover;
    if(_tmp_4==null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp_4);
      }
    _argIndex = _argIndex + 1;
    String _tmp_5;
    // A null $generationMode makes this switch throw NullPointerException, and any constant other
    // than the four listed throws IllegalArgumentException. Both happen before beginTransaction() is called.
    switch($generationMode) {
      case SIMPLE:
        _tmp_5 = "SIMPLE";
        break;
      case CUSTOM:
        _tmp_5 = "CUSTOM";
        break;
      case VOICE:
        _tmp_5 = "VOICE";
        break;
      case COVER:
        _tmp_5 = "COVER";
        break;
      default:
    		throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + $generationMode);
    }
    // Position 6 receives the mode's exact name; for example CUSTOM binds the text CUSTOM.
    _stmt.bindString(_argIndex, _tmp_5);
    _argIndex = _argIndex + 1;
    // Position 7: instrumental true binds 1, false binds 0.
    long _tmp_6 = $instrumental ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_6);
    _argIndex = _argIndex + 1;
    Integer _tmp_7 = $count;
    if(_tmp_7==null) {
        _stmt.bindNull(_argIndex);
      } else {
        // A non-null count is widened from int to long for bindLong(); a null count takes bindNull().
        _stmt.bindLong(_argIndex, _tmp_7.intValue());
      }
    _argIndex = _argIndex + 1;
    // $musicId is bound last, at position 9, with bindString() and no null check.
    _stmt.bindString(_argIndex, $musicId);
    try {
        _db.beginTransaction();
        // The inner finally ends the transaction on success or failure; if
        // setTransactionSuccessful() has not run, endTransaction() rolls the update back.
        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            _db.endTransaction();
          }
      } finally {
        // release() hands _stmt back to the shared statement so later acquire() calls can reuse
        // it.
        _sfInst.release(_stmt);
      }
  }
}
