/*
 * Builds an int table once, at class load, indexed by the ordinal of AudioRecordItem.Status.
 * UPLOAD_FAILED maps to 1, RESULTS_SAVED to 2 and every other status to 0.
 */
package app.repository;

import org.bridera.beltara.models.audiorecord.AudioRecordItem;

// Ordinal lookup table used by switches over the record status enum.
public abstract class UploadResultSwitchMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status;

    static {
        int[] recordStatusMap = new int[AudioRecordItem.Status.values().length];
        // A constant missing at run time raises NoSuchFieldError. It is caught, so that entry
        // stays 0 and the class still loads.
        try {
            recordStatusMap[AudioRecordItem.Status.UPLOAD_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            recordStatusMap[AudioRecordItem.Status.RESULTS_SAVED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status = recordStatusMap;
    }
}
