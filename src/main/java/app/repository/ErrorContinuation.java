package app.repository;

/**
 * Suspension state for VoiceRepositoryImpl.updateVoiceName; the saved object and text survive the
 * suspension.
 */
public final class ErrorContinuation extends aa.c_2 {
    public Object savedObject;
    public String savedText;
    public Object result;
    public int label;
    public final VoiceRepositoryImpl owner;

    public ErrorContinuation(VoiceRepositoryImpl voiceRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = voiceRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        Object updateVoiceUrl = this.owner.updateVoiceName(null, null, this);
        // The marker goes back untouched; a finished value is wrapped in T9.u_2.
        if (updateVoiceUrl == Z9.a_2.COROUTINE_SUSPENDED) {
            return updateVoiceUrl;
        }
        return new T9.u_2(updateVoiceUrl);
    }
}
