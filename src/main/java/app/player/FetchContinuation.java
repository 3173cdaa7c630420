package app.player;

public final class FetchContinuation extends aa.c_2 {
    public Object result;
    public PlayerViewModel source;
    public String name;
    public int label;
    public final MusicItemCollector owner;

    public FetchContinuation(MusicItemCollector owner, Y9.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption so the owner reuses this continuation.
        this.label |= 0x80000000;
        // Unlike the remote continuations, the owner's result is returned directly, suspension
        // marker included, without any wrapping.
        return owner.emit(null, this);
    }

}
