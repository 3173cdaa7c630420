/*
 * Builds two int tables at class load, one indexed by the ordinal of AudioRecordItem.Status and
 * one by the ordinal of VoiceItemDb.Status. Both give the same eight constant names the numbers 1
 * to 8 in the same order, so two constants with the same name get equal numbers. Ordinals not
 * listed stay 0.
 */
package app.voice;

import org.bridera.beltara.database.model.VoiceItemDb;
import org.bridera.beltara.models.audiorecord.AudioRecordItem;

// Ordinal lookup tables used by switches over the record and voice item status enums.
public abstract class AudioStatusSwitchMap {
    /**
     * Indexed by AudioRecordItem.Status.ordinal(): for example, REQUEST_STARTED gives 2 and TRASH
     * gives 8.
     */
    public static final int[] $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status;
    /**
     * Indexed by VoiceItemDb.Status.ordinal(): DOWNLOADING gives 6, the same as in the record
     * table.
     */
    public static final int[] $SwitchMap$org$bridera$beltara$database$model$VoiceItemDb$Status;

    static {
        // Sized to values().length, so every ordinal of the enum is a valid index.
        int[] recordStatusMap = new int[AudioRecordItem.Status.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one missing constant
        // leaves only that entry at 0 and the rest are still filled.
        try {
            recordStatusMap[AudioRecordItem.Status.NOT_PROCESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            recordStatusMap[AudioRecordItem.Status.REQUEST_STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            recordStatusMap[AudioRecordItem.Status.REQUEST_SUCCESSFULLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            recordStatusMap[AudioRecordItem.Status.UPLOAD_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            recordStatusMap[AudioRecordItem.Status.RESULTS_SAVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            recordStatusMap[AudioRecordItem.Status.DOWNLOADING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            recordStatusMap[AudioRecordItem.Status.DOWNLOAD_SUCCESSFULLY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            recordStatusMap[AudioRecordItem.Status.TRASH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$audiorecord$AudioRecordItem$Status = recordStatusMap;
        // Sized from VoiceItemDb.Status, separately from the length of the record table.
        int[] voiceStatusMap = new int[VoiceItemDb.Status.values().length];
        try {
            voiceStatusMap[VoiceItemDb.Status.NOT_PROCESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            voiceStatusMap[VoiceItemDb.Status.REQUEST_STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            voiceStatusMap[VoiceItemDb.Status.REQUEST_SUCCESSFULLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            voiceStatusMap[VoiceItemDb.Status.UPLOAD_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            voiceStatusMap[VoiceItemDb.Status.RESULTS_SAVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            voiceStatusMap[VoiceItemDb.Status.DOWNLOADING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            voiceStatusMap[VoiceItemDb.Status.DOWNLOAD_SUCCESSFULLY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            voiceStatusMap[VoiceItemDb.Status.TRASH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$database$model$VoiceItemDb$Status = voiceStatusMap;
    }
}
