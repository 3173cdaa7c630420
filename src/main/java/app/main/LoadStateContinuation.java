package app.main;

/**
 * Resume state for ProfileFacade.loadProfileState. It stores the result, sets label's top bit and
 * re-enters that method with itself.
 */
public final class LoadStateContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final ProfileFacade owner;

    public LoadStateContinuation(ProfileFacade profileFacade, aa.c_2 continuation2) {
        super(continuation2);
        this.owner = profileFacade;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadProfileState = this.owner.loadProfileState(this);
        // A finished value is wrapped in a new T9.u_2, while the suspended marker is returned
        // unwrapped.
        return loadProfileState == Z9.a_2.COROUTINE_SUSPENDED ? loadProfileState : new T9.u_2(loadProfileState);
    }
}
