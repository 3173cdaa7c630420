/*
 * Builds a lookup from SingerItemDb.Status ordinal to fixed labels 1 to 8. A switch over a status
 * can index this array, so its case labels do not depend on the constants' ordinal order.
 */
package app.database.dao;

import org.bridera.beltara.database.model.SingerItemDb;

public abstract class SingerStatusSwitchMap {
    /**
     * Sized to the current number of constants; any ordinal not assigned below keeps the default
     * 0.
     */
    public static final int[] $SwitchMap$org$bridera$beltara$database$model$SingerItemDb$Status = new int[SingerItemDb.Status.values().length];

    static {
        // Each assignment sits in its own try block. A constant missing at run time raises
        // NoSuchFieldError only for that entry, and the other entries are still filled.
        try {
            $SwitchMap$org$bridera$beltara$database$model$SingerItemDb$Status[SingerItemDb.Status.NOT_PROCESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bridera$beltara$database$model$SingerItemDb$Status[SingerItemDb.Status.REQUEST_STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bridera$beltara$database$model$SingerItemDb$Status[SingerItemDb.Status.REQUEST_SUCCESSFULLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bridera$beltara$database$model$SingerItemDb$Status[SingerItemDb.Status.UPLOAD_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bridera$beltara$database$model$SingerItemDb$Status[SingerItemDb.Status.RESULTS_SAVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bridera$beltara$database$model$SingerItemDb$Status[SingerItemDb.Status.DOWNLOADING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bridera$beltara$database$model$SingerItemDb$Status[SingerItemDb.Status.DOWNLOAD_SUCCESSFULLY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$bridera$beltara$database$model$SingerItemDb$Status[SingerItemDb.Status.TRASH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
