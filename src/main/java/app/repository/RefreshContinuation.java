/*
 * Resuming stores the incoming value, flags label and re-enters getProofLimits with this object,
 * then wraps a finished result.
 */
package app.repository;

/**
 * Suspension state for AuthRepository.getProofLimits.
 */
public final class RefreshContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public RefreshContinuation(AuthRepository authRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // getProofLimits is called, whatever the local variable's name suggests.
        Object signOut = this.owner.getProofLimits(this);
        if (signOut == Z9.a_2.COROUTINE_SUSPENDED) {
            return signOut;
        }
        // Only a finished result is wrapped in T9.u_2; the COROUTINE_SUSPENDED marker went back
        // unwrapped above.
        return new T9.u_2(signOut);
    }
}
