package app.main;

/**
 * Resume state for VoiceRecordManager.deleteRecordFromCache. It sets label's top bit and calls
 * back into that method with null and itself.
 */
public final class RecordNameEmitContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final VoiceRecordManager owner;

    public RecordNameEmitContinuation(VoiceRecordManager voiceRecordManager, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = voiceRecordManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The method's result is returned directly, with no wrapping.
        return this.owner.deleteRecordFromCache(null, this);
    }
}
