/*
 * Calls VoiceItemRepositoryImpl.getAll with only this object when invokeSuspend runs, and returns
 * getAll's reply as is.
 */
package app.voice;

public final class LoadStepOneContinuation extends aa.c_2 {
    public int label;
    public final VoiceItemRepositoryImpl owner;
    public Object result;

    public LoadStepOneContinuation(VoiceItemRepositoryImpl voiceItemRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = voiceItemRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Sets the sign bit, so a label that is already negative is unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAll(this);
    }
}
