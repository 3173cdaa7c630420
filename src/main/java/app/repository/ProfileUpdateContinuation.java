/*
 * Holds resume state for ProfileRepositoryImpl.updateProfileState; resuming stores the incoming
 * value, flags label and calls updateProfileState again with this object.
 */
package app.repository;

import org.bridera.beltara.models.auth.ProfileRemote;
import org.bridera.beltara.models.auth.ProfileState;

public final class ProfileUpdateContinuation extends aa.c_2 {
    /**
     * This field, savedValue, profileRemote and savedText are not read or written by this class.
     */
    public ProfileState.Profile profile;
    public Object savedValue;
    public ProfileRemote profileRemote;
    public String savedText;
    public Object result;
    public int label;
    public final ProfileRepositoryImpl owner;

    public ProfileUpdateContinuation(ProfileRepositoryImpl profileRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = profileRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The argument is null and the result is returned unwrapped, the marker included.
        return this.owner.updateProfileState(null, this);
    }
}
