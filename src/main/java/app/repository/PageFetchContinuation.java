/*
 * Holds resume state for TracksRepository.loadPage; resuming stores the incoming value, flags
 * label and re-enters loadPage with this object.
 */
package app.repository;

public final class PageFetchContinuation extends aa.c_2 {
    /**
     * Not read or written by this class.
     */
    public int page;
    public Object result;
    public int label;
    public final TracksRepository owner;

    public PageFetchContinuation(TracksRepository tracksRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = tracksRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // Both numbers are 0, the object argument is null and the flag is false, so the call's
        // inputs besides the owner come through this object.
        Object loadPage = this.owner.loadPage(0, 0, null, false, this);
        if (loadPage == Z9.a_2.COROUTINE_SUSPENDED) {
            return loadPage;
        }
        // Only a finished result is wrapped in T9.u_2.
        return new T9.u_2(loadPage);
    }
}
