/*
 * Holds resume state for MediaFileRepository.copyAssetImage; resuming stores the incoming value,
 * flags label and calls copyAssetImage again with this object.
 */
package app.repository;

public final class LoadOwnerContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final MediaFileRepository owner;

    public LoadOwnerContinuation(MediaFileRepository mediaFileRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = mediaFileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The argument is null and the result is returned unwrapped, marker included.
        return this.owner.copyAssetImage(null, this);
    }
}
