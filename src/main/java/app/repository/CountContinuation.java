/*
 * Calls SingerRepositoryImpl.loadSingerPage with 0 and this object whenever invokeSuspend runs,
 * and wraps any direct result.
 */
package app.repository;

public final class CountContinuation extends aa.c_2 {
    public int label;
    public final SingerRepositoryImpl owner;
    public Object result;

    public CountContinuation(SingerRepositoryImpl singerRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = singerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object loadSingerPage = this.owner.loadSingerPage(0, this);
        // A COROUTINE_SUSPENDED reply, matched by reference with ==, is passed up as is. Any other
        // value goes into a new T9.u_2.
        return loadSingerPage == Z9.a_2.COROUTINE_SUSPENDED ? loadSingerPage : new T9.u_2(loadSingerPage);
    }
}
