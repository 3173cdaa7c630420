/*
 * Holds resume state for TracksRepository2.refreshTracks; resuming stores the incoming value,
 * flags label and re-enters refreshTracks with this object.
 */
package app.repository;

public final class DeleteContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final TracksRepository2 owner;

    public DeleteContinuation(TracksRepository2 tracksRepository2, aa.c_2 continuation) {
        super(continuation);
        this.owner = tracksRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        Object refreshTracks = this.owner.refreshTracks(this);
        if (refreshTracks == Z9.a_2.COROUTINE_SUSPENDED) {
            return refreshTracks;
        }
        // Only a finished result is wrapped in T9.u_2; the COROUTINE_SUSPENDED marker passes up
        // unwrapped.
        return new T9.u_2(refreshTracks);
    }
}
