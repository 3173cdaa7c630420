/*
 * Holds resume state for VoiceRepositoryImpl.uploadVoice; resuming stores the incoming value,
 * flags label and re-enters uploadVoice with this object. savedObject and savedText are not
 * touched here.
 */
package app.repository;

public final class StoreContinuation2 extends aa.c_2 {
    public Object savedObject;
    public String savedText;
    public Object result;
    public int label;
    public final VoiceRepositoryImpl owner;

    public StoreContinuation2(VoiceRepositoryImpl voiceRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = voiceRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        Object uploadVoice = this.owner.uploadVoice(null, this);
        // The COROUTINE_SUSPENDED marker passes up unwrapped, while a finished result is wrapped
        // in T9.u_2.
        return uploadVoice == Z9.a_2.COROUTINE_SUSPENDED ? uploadVoice : new T9.u_2(uploadVoice);
    }
}
