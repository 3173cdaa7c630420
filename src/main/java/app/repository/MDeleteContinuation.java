/*
 * Holds resume state for ProfileRepositoryImpl.syncProfile; resuming stores the incoming value,
 * flags label and calls syncProfile again with this object.
 */
package app.repository;

public final class MDeleteContinuation extends aa.c_2 {
    /**
     * Not read or written by this class; it is separate from owner.
     */
    public ProfileRepositoryImpl repository;
    public Object result;
    public int label;
    public final ProfileRepositoryImpl owner;

    public MDeleteContinuation(ProfileRepositoryImpl profileRepositoryImpl, aa.c_2 continuation) {
        super(continuation);
        this.owner = profileRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The result is returned as is, with no wrapping.
        return this.owner.syncProfile(this);
    }
}
