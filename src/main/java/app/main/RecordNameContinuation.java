package app.main;

import org.bridera.beltara.models.audiorecord.RecordName;

/**
 * Resume state for VoiceRecordManager.generateRecordName. It stores the result, flags label and
 * re-enters that method with itself as the continuation.
 */
public final class RecordNameContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final VoiceRecordManager owner;

    public RecordNameContinuation(VoiceRecordManager voiceRecordManager, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = voiceRecordManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object generateRecordName = this.owner.generateRecordName(this);
        // A finished result must be a String, or the cast throws. The String is boxed into a
        // RecordName, and a suspension is returned as is.
        return generateRecordName == Z9.a_2.COROUTINE_SUSPENDED ? generateRecordName : RecordName.box_impl((String) generateRecordName);
    }
}
