/*
 * Suspension frame for SingerManager.saveRecord, with slots for an Object, three Strings, a
 * FileSizeBytes, a DurationSeconds and an AudioRecordItem.Status. invokeSuspend stores the resumed
 * value, then re-enters saveRecord with a null argument and this frame.
 */
package app.main;

import org.bridera.beltara.models.audiorecord.AudioRecordItem;
import org.bridera.beltara.models.audiorecord.DurationSeconds;
import org.bridera.beltara.models.audiorecord.FileSizeBytes;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class SaveRecordContinuation extends c_2 {
    public int label;
    public Object L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public FileSizeBytes L$4;
    public DurationSeconds L$5;
    public AudioRecordItem.Status L$6;
    public Object result;
    public final SingerManager this$0;

    public SaveRecordContinuation(SingerManager singerManager, c_2 continuation) {
        super(continuation);
        this.this$0 = singerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object savedRecord;
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits unchanged before re-entering.
        this.label |= Integer.MIN_VALUE;
        savedRecord = this.this$0.saveRecord(null, this);
        // Only the suspension marker is returned bare; a saved record comes back wrapped in u_2.
        if (savedRecord == a_2.COROUTINE_SUSPENDED) {
            return savedRecord;
        }
        return new u_2(savedRecord);
    }
}
