/*
 * Calls MusicRepositoryImpl.fetchMusicPage with 0, 0, null and false plus itself when
 * invokeSuspend runs.
 */
package app.repository;

public final class SetStatusContinuation extends aa.c_2 {
    public int label;
    public final MusicRepositoryImpl owner;
    public Object result;

    public SetStatusContinuation(MusicRepositoryImpl musicRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object loadNextBatch = this.owner.fetchMusicPage(0, 0, null, false, this);
        // A suspended reply is passed up as is, and other replies are wrapped in a new T9.u_2.
        return loadNextBatch == Z9.a_2.COROUTINE_SUSPENDED ? loadNextBatch : new T9.u_2(loadNextBatch);
    }
}
