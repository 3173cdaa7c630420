package app.main;

/**
 * Resume state for VoiceRecordManager.saveRecord. It keeps the incoming result, flags label and
 * re-enters with null and itself.
 */
public final class RecordSaveContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final VoiceRecordManager owner;

    public RecordSaveContinuation(VoiceRecordManager voiceRecordManager, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = voiceRecordManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object saveRecord = this.owner.saveRecord(null, this);
        // A finished value is wrapped in a new T9.u_2, and the suspended marker passes through
        // untouched.
        return saveRecord == Z9.a_2.COROUTINE_SUSPENDED ? saveRecord : new T9.u_2(saveRecord);
    }
}
