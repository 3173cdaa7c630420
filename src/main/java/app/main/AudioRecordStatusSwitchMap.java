/*
 * Empty marker interface with no members, so any class may implement it.
 */
package app.main;

import org.bridera.beltara.models.audiorecord.AudioRecordItem;

// Maps AudioRecordItem.Status ordinals to switch case numbers.
public abstract class AudioRecordStatusSwitchMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status;

    static {
        // Sized to the enum's constant count, so every ordinal has a slot and defaults to 0.
        int[] ordinals = new int[AudioRecordItem.Status.values().length];
        try {
            // For example, RESULTS_SAVED's ordinal maps to 1, UPLOAD_FAILED's to 2, and all others
            // stay 0; a constant missing at run time throws NoSuchFieldError, which is caught so
            // its entry stays 0.
            ordinals[AudioRecordItem.Status.RESULTS_SAVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioRecordItem.Status.UPLOAD_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status = ordinals;
    }
}
