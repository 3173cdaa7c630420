/*
 * Holds resume state for GoogleAuthRepository.signIn; resuming stores the incoming value, flags
 * label and calls signIn again with this object.
 */
package app.repository;

public final class ListLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final GoogleAuthRepository owner;

    public ListLoadContinuation(GoogleAuthRepository googleAuthRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = googleAuthRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The result, suspended marker included, is returned as is with no wrapping.
        return this.owner.signIn(this);
    }
}
