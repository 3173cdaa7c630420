/*
 * Holds resume state for VoiceRepositoryImpl.resolveLocalFile; resuming stores the incoming value,
 * flags label and re-enters resolveLocalFile with this object.
 */
package app.repository;

public final class DLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final VoiceRepositoryImpl owner;

    public DLoadContinuation(VoiceRepositoryImpl voiceRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = voiceRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null here, so this object is the call's only input besides its
        // owner.
        Object resolveLocalFile = this.owner.resolveLocalFile(null, this);
        if (resolveLocalFile == Z9.a_2.COROUTINE_SUSPENDED) {
            return resolveLocalFile;
        }
        // A finished result is wrapped in T9.u_2 before it is returned.
        return new T9.u_2(resolveLocalFile);
    }
}
