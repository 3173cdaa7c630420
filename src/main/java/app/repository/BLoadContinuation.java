/*
 * Holds resume state for ProfilePrefsRepository.clearProfileFlags; resuming stores the incoming
 * value, flags label and calls clearProfileFlags again with this object.
 */
package app.repository;

public final class BLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final ProfilePrefsRepository owner;

    public BLoadContinuation(ProfilePrefsRepository profilePrefsRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = profilePrefsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // Whatever comes back, the COROUTINE_SUSPENDED marker included, is returned as is with no
        // wrapping.
        return this.owner.clearProfileFlags(this);
    }
}
