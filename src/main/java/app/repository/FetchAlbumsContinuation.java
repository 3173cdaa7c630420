/*
 * On invokeSuspend, stores the incoming value in result and calls
 * MusicFileRepository.fetchMusicMeta with null and itself.
 */
package app.repository;

public final class FetchAlbumsContinuation extends aa.c_2 {
    public int label;
    public final MusicFileRepository owner;
    public Object result;

    public FetchAlbumsContinuation(MusicFileRepository musicFileRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicFileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object albums = this.owner.fetchMusicMeta(null, this);
        // A suspended reply passes through by reference. Anything else is wrapped in a new T9.u_2.
        return albums == Z9.a_2.COROUTINE_SUSPENDED ? albums : new T9.u_2(albums);
    }
}
