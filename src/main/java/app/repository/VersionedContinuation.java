/*
 * Holds resume state for VoiceRepositoryImpl.deleteVoice; resuming stores the incoming value,
 * flags label and re-enters deleteVoice with this object. savedObject and savedValue are not
 * touched here.
 */
package app.repository;

public final class VersionedContinuation extends aa.c_2 {
    public Object savedObject;
    public Object savedValue;
    public Object result;
    public int label;
    public final VoiceRepositoryImpl owner;

    public VersionedContinuation(VoiceRepositoryImpl voiceRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = voiceRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The voice argument is null, so this object is the call's only input besides the owner.
        Object deleteVoice = this.owner.deleteVoice(null, this);
        if (deleteVoice == Z9.a_2.COROUTINE_SUSPENDED) {
            return deleteVoice;
        }
        // Only a finished result is wrapped in T9.u_2.
        return new T9.u_2(deleteVoice);
    }
}
