/*
 * Holds two lookup tables for switch statements over MusicItemDb's enums. Each array is indexed by
 * a constant's ordinal() and gives that constant's case number, so a switch can branch on a small
 * int instead of on the enum itself. Both arrays are sized by values().length when the class
 * initializes. A slot left unset stays 0, which matches no case.
 */
package app.database.dao;

import org.bridera.beltara.database.model.MusicItemDb;

public abstract class MusicItemDbSwitchMap {
  /**
   * The GenerationMode case numbers are SIMPLE 1, CUSTOM 2, VOICE 3 and COVER 4. This order need
   * not match the enum's declaration order, since lookups go through ordinal().
   */
  public static final int[] $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$GenerationMode = new int[MusicItemDb.GenerationMode.values().length];

  public static final int[] $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status;

  static {
    try {
      // Each assignment is guarded on its own. If a constant no longer exists at run time, the
      // NoSuchFieldError is swallowed, its slot stays 0, and the remaining entries are still
      // filled.
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$GenerationMode[MusicItemDb.GenerationMode.SIMPLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$GenerationMode[MusicItemDb.GenerationMode.CUSTOM.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$GenerationMode[MusicItemDb.GenerationMode.VOICE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$GenerationMode[MusicItemDb.GenerationMode.COVER.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    // The Status case numbers run from 1 to 9 in the order assigned below, from NOT_PROCESSED to
    // HIDDEN.
    $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status = new int[MusicItemDb.Status.values().length];
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status[MusicItemDb.Status.NOT_PROCESSED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status[MusicItemDb.Status.REQUEST_STARTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status[MusicItemDb.Status.REQUEST_SUCCESSFULLY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status[MusicItemDb.Status.RESULTS_SAVED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status[MusicItemDb.Status.DOWNLOADING_TRACKS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status[MusicItemDb.Status.DOWNLOAD_TRACKS_SUCCESSFULLY.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status[MusicItemDb.Status.TRASH.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status[MusicItemDb.Status.ERROR_MODERATION_FAILED.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status[MusicItemDb.Status.HIDDEN.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
  }
}
