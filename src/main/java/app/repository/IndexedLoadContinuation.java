/*
 * Holds resume state for VoiceRepositoryImpl.fetchPage; resuming stores the incoming value, flags
 * label and re-enters fetchPage with this object.
 */
package app.repository;

public final class IndexedLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final VoiceRepositoryImpl owner;

    public IndexedLoadContinuation(VoiceRepositoryImpl voiceRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = voiceRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The page argument is 0 here, so the call gets no page value beyond what it reads through
        // this object.
        Object fetchPage = this.owner.fetchPage(0, this);
        if (fetchPage == Z9.a_2.COROUTINE_SUSPENDED) {
            return fetchPage;
        }
        // Only a finished result is wrapped in T9.u_2.
        return new T9.u_2(fetchPage);
    }
}
