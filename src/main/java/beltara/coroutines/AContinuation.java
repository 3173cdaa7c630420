package beltara.coroutines;

public final class AContinuation extends aa.c_2 {
    public final MusicItemRepository owner;
    public Object result;
    public int label;

    public AContinuation(MusicItemRepository repository, aa.c_2 continuation) {
        super(continuation);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit and keeps the low bits: 1 becomes Integer.MIN_VALUE + 1. Then
        // getAllMusicItems runs again.
        label = label | Integer.MIN_VALUE;
        return owner.getAllMusicItems(this);
    }
}
