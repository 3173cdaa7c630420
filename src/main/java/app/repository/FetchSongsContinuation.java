/*
 * Records the incoming value, sets the sign bit of label, then calls
 * MusicFileRepository.getTrackUrl(null, this).
 */
package app.repository;

public final class FetchSongsContinuation extends aa.c_2 {
    public int label;
    public final MusicFileRepository owner;
    public Object result;

    public FetchSongsContinuation(MusicFileRepository musicFileRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicFileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object songs = this.owner.getTrackUrl(null, this);
        // Any reply other than the COROUTINE_SUSPENDED object is put in a new T9.u_2 before it is
        // returned.
        return songs == Z9.a_2.COROUTINE_SUSPENDED ? songs : new T9.u_2(songs);
    }
}
