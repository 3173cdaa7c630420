/*
 * Holds resume state for MediaFileRepository.createVideoPreview; resuming stores the incoming
 * value, flags label and calls createVideoPreview again with this object.
 */
package app.repository;

public final class PagedLoadContinuation extends aa.c_2 {
    public Object savedObject;
    public Object savedValue;
    public String savedText;
    public Object result;
    public int label;
    public final MediaFileRepository owner;

    public PagedLoadContinuation(MediaFileRepository mediaFileRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = mediaFileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // All four object arguments are null and the flag is false; the result is returned
        // unwrapped.
        return this.owner.createVideoPreview(null, null, null, null, false, this);
    }
}
