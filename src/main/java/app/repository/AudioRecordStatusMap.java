/*
 * Builds, once when the class loads, a table indexed by AudioRecordItem.Status ordinal that gives
 * 1 for UPLOAD_FAILED, 2 for RESULTS_SAVED and 0 for every other status.
 */
package app.repository;

import org.bridera.beltara.models.audiorecord.AudioRecordItem;

public abstract class AudioRecordStatusMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status;

    static {
        int[] mapping = new int[AudioRecordItem.Status.values().length];
        try {
            // If the constant is absent at run time, the NoSuchFieldError is swallowed and its
            // slot stays at 0.
            mapping[AudioRecordItem.Status.UPLOAD_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AudioRecordItem.Status.RESULTS_SAVED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status = mapping;
    }
}
