/*
 * Calls MusicFileRepository.getPreviewImageUrl with null and this object, after recording the
 * incoming value in result and setting the sign bit of label.
 */
package app.repository;

public final class FetchDataContinuation extends aa.c_2 {
    public int label;
    public final MusicFileRepository owner;
    public Object result;

    public FetchDataContinuation(MusicFileRepository musicFileRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicFileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object imageByFolder = this.owner.getPreviewImageUrl(null, this);
        // Wraps every reply except the COROUTINE_SUSPENDED object, compared by reference, in a new
        // T9.u_2.
        return imageByFolder == Z9.a_2.COROUTINE_SUSPENDED ? imageByFolder : new T9.u_2(imageByFolder);
    }
}
