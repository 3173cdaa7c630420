/*
 * Resuming stores the incoming value, flags label and re-enters logout with this object, then
 * wraps a finished result in T9.u_2.
 */
package app.repository;

/**
 * Suspension state for AuthRepository.logout.
 */
public final class SaveContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public SaveContinuation(AuthRepository authRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The argument is null; despite the variable's name, this is the logout call.
        Object requestEmailCode = this.owner.logout(null, this);
        if (requestEmailCode == Z9.a_2.COROUTINE_SUSPENDED) {
            return requestEmailCode;
        }
        // Only a finished result is wrapped; the marker went back unwrapped above.
        return new T9.u_2(requestEmailCode);
    }
}
