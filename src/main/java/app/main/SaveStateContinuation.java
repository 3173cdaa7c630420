package app.main;

/**
 * Resume state for ProfileFacade.updateProfileState. It stores the result, flags label and
 * re-enters that method with null and itself as continuation.
 */
public final class SaveStateContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final ProfileFacade owner;

    public SaveStateContinuation(ProfileFacade profileFacade, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = profileFacade;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object updateProfileState = this.owner.updateProfileState(null, this);
        // The suspended marker is returned as is, and any finished value is wrapped in a new
        // T9.u_2.
        return updateProfileState == Z9.a_2.COROUTINE_SUSPENDED ? updateProfileState : new T9.u_2(updateProfileState);
    }
}
