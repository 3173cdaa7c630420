package beltara.coroutines;

public final class BContinuation extends aa.c_2 {
    public final MusicItemRepository owner;
    public Object result;
    public int label;

    public BContinuation(MusicItemRepository repository, aa.c_2 continuation) {
        super(continuation);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit set, low bits kept: 2 becomes Integer.MIN_VALUE + 2. Then
        // getDownloadedMusicItems runs again.
        label = label | Integer.MIN_VALUE;
        return owner.getDownloadedMusicItems(this);
    }
}
