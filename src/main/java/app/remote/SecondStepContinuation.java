/*
 * Keeps the suspended state of TracksRemoteRepository.loadUserLibrary in result, label and the
 * extra int retryCount. On resumption it calls that method with placeholder arguments and this
 * object, wrapping any result other than COROUTINE_SUSPENDED in T9.u_2.
 */
package app.remote;

public final class SecondStepContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public int retryCount;
    public final TracksRemoteRepository owner;

    public SecondStepContinuation(TracksRemoteRepository owner, aa.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption so the owner reuses this continuation.
        this.label |= 0x80000000;
        Object res = owner.loadUserLibrary(0, 0, null, false, this);
        return res == Z9.a_2.COROUTINE_SUSPENDED ? res : new T9.u_2(res);
    }
}
