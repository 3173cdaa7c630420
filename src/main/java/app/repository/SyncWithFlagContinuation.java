/*
 * Calls MusicFileRepository.setMusicPublicity with null, false and itself on invokeSuspend.
 */
package app.repository;

public final class SyncWithFlagContinuation extends aa.c_2 {
    public int label;
    public final MusicFileRepository owner;
    public Object result;

    public SyncWithFlagContinuation(MusicFileRepository musicFileRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicFileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Label 1 becomes -2147483647, because the OR keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object resultWithFlag = this.owner.setMusicPublicity(null, false, this);
        // Replies that are not suspended are put in a new T9.u_2.
        return resultWithFlag == Z9.a_2.COROUTINE_SUSPENDED ? resultWithFlag : new T9.u_2(resultWithFlag);
    }
}
