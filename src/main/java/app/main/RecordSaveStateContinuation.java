package app.main;

import org.bridera.beltara.models.audiorecord.AudioRecordItem;
import org.bridera.beltara.models.audiorecord.DurationSeconds;
import org.bridera.beltara.models.audiorecord.FileSizeBytes;

/**
 * Resume state for VoiceRecordManager.saveRecordedFile. On resumption it stores the incoming
 * result in value, sets label's top bit, and re-enters that method with null and itself.
 */
public final class RecordSaveStateContinuation extends aa.c_2 {
    /**
     * This class neither sets nor reads the record, status, title, artist, fileSize, duration and
     * filePath fields. They are public slots on the object handed to saveRecordedFile.
     */
    public Object record;
    public AudioRecordItem.Status status;
    public String title;
    public String artist;
    public FileSizeBytes fileSize;
    public DurationSeconds duration;
    public String filePath;
    public Object value;
    public int label;
    public final VoiceRecordManager owner;

    public RecordSaveStateContinuation(VoiceRecordManager voiceRecordManager, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = voiceRecordManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the top bit keeps the lower bits, so a label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object saveRecordedFile = this.owner.saveRecordedFile(null, this);
        // Non-suspended results are wrapped in a new T9.u_2.
        return saveRecordedFile == Z9.a_2.COROUTINE_SUSPENDED ? saveRecordedFile : new T9.u_2(saveRecordedFile);
    }
}
