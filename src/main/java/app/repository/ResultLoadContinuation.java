/*
 * Resuming stores the incoming value, flags label and re-enters deleteProfile with this object,
 * then wraps a finished result in T9.u_2.
 */
package app.repository;

/**
 * Suspension state for ProfileRepositoryImpl.deleteProfile.
 */
public final class ResultLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final ProfileRepositoryImpl owner;

    public ResultLoadContinuation(ProfileRepositoryImpl profileRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = profileRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // deleteProfile is the method called here, whatever the local variable's name says.
        Object currentUser = this.owner.deleteProfile(this);
        if (currentUser == Z9.a_2.COROUTINE_SUSPENDED) {
            return currentUser;
        }
        // Only a finished result is wrapped; the COROUTINE_SUSPENDED marker passes up unwrapped.
        return new T9.u_2(currentUser);
    }
}
