/*
 * Calls SingerRepositoryImpl.createSingerItem with two nulls and itself after storing the incoming
 * value. name and stateA are never read here.
 */
package app.repository;

public final class NamedLookupContinuation extends aa.c_2 {
    public String name;
    public int label;
    public final SingerRepositoryImpl owner;
    public Object result;
    public Object stateA;

    public NamedLookupContinuation(SingerRepositoryImpl singerRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = singerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object createSingerItem = this.owner.createSingerItem(null, null, this);
        // Replies that are not suspended are wrapped in a new T9.u_2, and the COROUTINE_SUSPENDED
        // object is returned as is.
        return createSingerItem == Z9.a_2.COROUTINE_SUSPENDED ? createSingerItem : new T9.u_2(createSingerItem);
    }
}
