/*
 * Sends each invokeSuspend call into MusicFileRepository.fetchCommonMusic, passing null and this
 * object, and returns the outcome.
 */
package app.repository;

public final class FetchSingersContinuation extends aa.c_2 {
    public int label;
    public final MusicFileRepository owner;
    public Object result;

    public FetchSingersContinuation(MusicFileRepository musicFileRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicFileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object artists = this.owner.fetchCommonMusic(null, this);
        // A reference comparison with COROUTINE_SUSPENDED decides between returning that object
        // and wrapping the value in a new T9.u_2.
        return artists == Z9.a_2.COROUTINE_SUSPENDED ? artists : new T9.u_2(artists);
    }
}
