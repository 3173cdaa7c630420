/*
 * Calls SingerRepositoryImpl.removeSingerItem with null and itself. stateA is a public slot that
 * this class never reads.
 */
package app.repository;

public final class StoreContinuation extends aa.c_2 {
    public int label;
    public final SingerRepositoryImpl owner;
    public Object result;
    public Object stateA;

    public StoreContinuation(SingerRepositoryImpl singerRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = singerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object removeSingerItem = this.owner.removeSingerItem(null, this);
        // The reply is returned directly when it is the COROUTINE_SUSPENDED object, and otherwise
        // wrapped in a new T9.u_2.
        return removeSingerItem == Z9.a_2.COROUTINE_SUSPENDED ? removeSingerItem : new T9.u_2(removeSingerItem);
    }
}
