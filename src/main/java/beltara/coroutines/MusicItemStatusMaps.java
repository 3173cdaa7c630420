/*
 * Builds six tables that map enum ordinals to small case numbers, one table each for the Status,
 * InputFillType and GenerationMode enums of MusicItem and MusicItemDb. The static initializer
 * fills every table once, when the class is first initialized, and code then reads the arrays
 * through the public fields. Constants with the same name in MusicItem and MusicItemDb get the
 * same number, e.g. HIDDEN is 9 and the CUSTOM fill type is 3 in both. A slot that is never
 * assigned stays 0, which matches no numbered case.
 */
package beltara.coroutines;

import org.bridera.beltara.database.model.MusicItemDb;
import org.bridera.beltara.models.music.MusicItem;

public abstract class MusicItemStatusMaps {
    /**
     * Indexed by MusicItem.Status ordinal, holding 1 to 9 in the order the constants are assigned
     * below.
     */
    public static final int[] $SwitchMap$org$bridera$beltara$models$music$MusicItem$Status;
    public static final int[] $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status;
    public static final int[] $SwitchMap$org$bridera$beltara$models$music$MusicItem$InputFillType;
    public static final int[] $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$InputFillType;
    public static final int[] $SwitchMap$org$bridera$beltara$models$music$MusicItem$GenerationMode;
    public static final int[] $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$GenerationMode;

    static {
        // Sized from values().length at run time, so every ordinal of the loaded enum has a slot,
        // and any constant not named below keeps 0.
        int[] itemStatus = new int[MusicItem.Status.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one absent constant leaves
        // only that slot at 0 and the later assignments still run.
        try {
            itemStatus[MusicItem.Status.NOT_PROCESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemStatus[MusicItem.Status.REQUEST_STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemStatus[MusicItem.Status.REQUEST_SUCCESSFULLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemStatus[MusicItem.Status.RESULTS_SAVED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            itemStatus[MusicItem.Status.DOWNLOADING_TRACKS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            itemStatus[MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            itemStatus[MusicItem.Status.TRASH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            itemStatus[MusicItem.Status.ERROR_MODERATION_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // Worked case: if HIDDEN had ordinal 8, itemStatus[8] becomes 9 and a switch reading
            // that slot takes case 9.
            itemStatus[MusicItem.Status.HIDDEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$music$MusicItem$Status = itemStatus;
        // Same numbering for the database status enum, so MusicItemDb.Status.TRASH maps to 7 just
        // as MusicItem.Status.TRASH does.
        int[] dbStatus = new int[MusicItemDb.Status.values().length];
        try {
            dbStatus[MusicItemDb.Status.NOT_PROCESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dbStatus[MusicItemDb.Status.REQUEST_STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dbStatus[MusicItemDb.Status.REQUEST_SUCCESSFULLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dbStatus[MusicItemDb.Status.RESULTS_SAVED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            dbStatus[MusicItemDb.Status.DOWNLOADING_TRACKS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            dbStatus[MusicItemDb.Status.DOWNLOAD_TRACKS_SUCCESSFULLY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            dbStatus[MusicItemDb.Status.TRASH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            dbStatus[MusicItemDb.Status.ERROR_MODERATION_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            dbStatus[MusicItemDb.Status.HIDDEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$Status = dbStatus;
        // Constants other than EMPTY, RANDOM and CUSTOM keep 0 here and match no numbered case.
        int[] itemFillType = new int[MusicItem.InputFillType.values().length];
        try {
            itemFillType[MusicItem.InputFillType.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemFillType[MusicItem.InputFillType.RANDOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemFillType[MusicItem.InputFillType.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$music$MusicItem$InputFillType = itemFillType;
        // Database fill types use the same 1 to 3 numbering as the model table above.
        int[] dbFillType = new int[MusicItemDb.InputFillType.values().length];
        try {
            dbFillType[MusicItemDb.InputFillType.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dbFillType[MusicItemDb.InputFillType.RANDOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dbFillType[MusicItemDb.InputFillType.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$InputFillType = dbFillType;
        // Each table numbers its own enum, so CUSTOM is 2 here but 3 in the fill type tables.
        int[] itemMode = new int[MusicItem.GenerationMode.values().length];
        try {
            itemMode[MusicItem.GenerationMode.SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemMode[MusicItem.GenerationMode.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemMode[MusicItem.GenerationMode.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemMode[MusicItem.GenerationMode.COVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$music$MusicItem$GenerationMode = itemMode;
        // Database generation modes mirror the model table, so VOICE is 3 in both.
        int[] dbMode = new int[MusicItemDb.GenerationMode.values().length];
        try {
            dbMode[MusicItemDb.GenerationMode.SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dbMode[MusicItemDb.GenerationMode.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dbMode[MusicItemDb.GenerationMode.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dbMode[MusicItemDb.GenerationMode.COVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Any throwable other than NoSuchFieldError raised above would fail class initialization
        // before this last table is set.
        $SwitchMap$org$bridera$beltara$database$model$MusicItemDb$GenerationMode = dbMode;
    }
}
