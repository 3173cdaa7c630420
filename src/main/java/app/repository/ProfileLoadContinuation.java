/*
 * Holds resume state for AuthRepository.signInWithToken; resuming stores the incoming value, flags
 * label and re-enters signInWithToken with this object.
 */
package app.repository;

public final class ProfileLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public ProfileLoadContinuation(AuthRepository authRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The token argument is null, so this object is the call's only input besides the owner.
        Object signInWithToken = this.owner.signInWithToken(null, this);
        if (signInWithToken == Z9.a_2.COROUTINE_SUSPENDED) {
            return signInWithToken;
        }
        // Only a finished result is wrapped in T9.u_2.
        return new T9.u_2(signInWithToken);
    }
}
