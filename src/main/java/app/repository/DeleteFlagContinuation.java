/*
 * Calls MusicRepositoryImpl.refreshMusicItem with null, false and itself on invokeSuspend. flag
 * and stateA are public fields that this class never reads.
 */
package app.repository;

public final class DeleteFlagContinuation extends aa.c_2 {
    public boolean flag;
    public int label;
    public final MusicRepositoryImpl owner;
    public Object result;
    public Object stateA;

    public DeleteFlagContinuation(MusicRepositoryImpl musicRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object refreshMusicItem = this.owner.refreshMusicItem(null, false, this);
        // Only the COROUTINE_SUSPENDED object, matched with ==, comes back unwrapped. Other
        // replies become a new T9.u_2.
        return refreshMusicItem == Z9.a_2.COROUTINE_SUSPENDED ? refreshMusicItem : new T9.u_2(refreshMusicItem);
    }
}
