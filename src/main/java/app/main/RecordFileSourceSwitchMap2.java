/*
 * Maps each RecordFile.Source constant's ordinal to a 1-based case number for switch statements:
 * FILES gives 1, RECORD gives 2 and UNKNOWN gives 3.
 */
package app.main;

import org.bridera.beltara.models.audiorecord.RecordFile;

public abstract class RecordFileSourceSwitchMap2 {
    public static final int[] $SwitchMap$org$bridera$beltara$models$audiorecord$RecordFile$Source;

    static {
        // The array is sized by the number of enum constants, and any constant without an entry
        // reads as 0.
        int[] iArr = new int[RecordFile.Source.values().length];
        try {
            // Each assignment is guarded so that a constant missing at runtime is skipped instead
            // of failing class initialisation.
            iArr[RecordFile.Source.FILES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RecordFile.Source.RECORD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[RecordFile.Source.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$org$bridera$beltara$models$audiorecord$RecordFile$Source = iArr;
    }
}
