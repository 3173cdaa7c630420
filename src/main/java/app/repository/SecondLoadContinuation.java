/*
 * Holds resume state for ProfilePrefsRepository.clearProfileData; resuming stores the incoming
 * value, flags label and calls clearProfileData again with this object.
 */
package app.repository;

public final class SecondLoadContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final ProfilePrefsRepository owner;

    public SecondLoadContinuation(ProfilePrefsRepository profilePrefsRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = profilePrefsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The result is returned as is, marker included, with no wrapping.
        return this.owner.clearProfileData(this);
    }
}
