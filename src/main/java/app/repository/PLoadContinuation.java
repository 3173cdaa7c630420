/*
 * Holds resume state for AuthRepository.fetchSession; resuming stores the incoming value, flags
 * label and re-enters fetchSession with this object.
 */
package app.repository;

public final class PLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public PLoadContinuation(AuthRepository authRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        Object fetchSession = this.owner.fetchSession(this);
        if (fetchSession == Z9.a_2.COROUTINE_SUSPENDED) {
            return fetchSession;
        }
        // Only a finished result is wrapped in T9.u_2; the COROUTINE_SUSPENDED marker passes up
        // unwrapped.
        return new T9.u_2(fetchSession);
    }
}
