package beltara.coroutines;

public final class FContinuation extends aa.c_2 {
    public final MusicItemRepository owner;
    public Object result;
    public int label;

    public FContinuation(MusicItemRepository repository, aa.c_2 continuation) {
        super(continuation);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit set, low bits kept: 1 becomes Integer.MIN_VALUE + 1. Then getPendingItems runs
        // again.
        label = label | Integer.MIN_VALUE;
        return owner.getPendingItems(this);
    }
}
