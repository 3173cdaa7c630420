/*
 * On invokeSuspend, calls SingerRepositoryImpl.requestSinger(null, this). It returns either the
 * COROUTINE_SUSPENDED object or the reply wrapped in T9.u_2.
 */
package app.repository;

public final class NamedStoreContinuation extends aa.c_2 {
    /**
     * name and stateA are public and mutable, and this class assigns neither.
     */
    public String name;
    public int label;
    public final SingerRepositoryImpl owner;
    public Object result;
    public Object stateA;

    public NamedStoreContinuation(SingerRepositoryImpl singerRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = singerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object requestSinger = this.owner.requestSinger(null, this);
        return requestSinger == Z9.a_2.COROUTINE_SUSPENDED ? requestSinger : new T9.u_2(requestSinger);
    }
}
