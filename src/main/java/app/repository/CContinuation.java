/*
 * Holds resume state for ProfileRepositoryImpl.saveRemoteProfile; resuming stores the incoming
 * value, flags label and re-enters saveRemoteProfile, wrapping a finished result in T9.u_2.
 * savedObject is not read or written by this class.
 */
package app.repository;

public final class CContinuation extends aa.c_2 {
    public Object savedObject;
    public Object result;
    public int label;
    public final ProfileRepositoryImpl owner;

    public CContinuation(ProfileRepositoryImpl profileRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = profileRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The argument is null, so beyond its owner the call receives nothing but this object.
        Object saveRemoteProfile = this.owner.saveRemoteProfile(null, this);
        if (saveRemoteProfile == Z9.a_2.COROUTINE_SUSPENDED) {
            return saveRemoteProfile;
        }
        // Only a finished result gets wrapped; the marker went back unwrapped just above.
        return new T9.u_2(saveRemoteProfile);
    }
}
