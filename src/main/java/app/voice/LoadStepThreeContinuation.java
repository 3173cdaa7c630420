/*
 * Calls VoiceItemRepositoryImpl.getByVoiceId(null, this) on invokeSuspend after storing the
 * incoming value, and returns its reply without wrapping.
 */
package app.voice;

public final class LoadStepThreeContinuation extends aa.c_2 {
    public int label;
    public final VoiceItemRepositoryImpl owner;
    public Object result;

    public LoadStepThreeContinuation(VoiceItemRepositoryImpl voiceItemRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = voiceItemRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getByVoiceId(null, this);
    }
}
