package app.main;

import org.bridera.beltara.models.audiorecord.AudioRecordItem;

/**
 * Only RESULTS_SAVED and UPLOAD_FAILED get case numbers; every other status reads 0.
 */
public abstract class AudioRecordStatusSwitchMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status;

    static {
        int[] iArr = new int[AudioRecordItem.Status.values().length];
        // A constant missing at runtime is skipped, leaving its slot at 0.
        try {
            iArr[AudioRecordItem.Status.RESULTS_SAVED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AudioRecordItem.Status.UPLOAD_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status = iArr;
    }
}
