/*
 * Calls MusicFileRepository.refreshMusicFlag with null and itself each time invokeSuspend runs.
 */
package app.repository;

public final class FetchPlaylistsContinuation extends aa.c_2 {
    public int label;
    public final MusicFileRepository owner;
    public Object result;

    public FetchPlaylistsContinuation(MusicFileRepository musicFileRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicFileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // The OR keeps the low 31 bits, so label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        Object playlists = this.owner.refreshMusicFlag(null, this);
        // COROUTINE_SUSPENDED passes up unwrapped. Other values are wrapped in a new T9.u_2.
        return playlists == Z9.a_2.COROUTINE_SUSPENDED ? playlists : new T9.u_2(playlists);
    }
}
