/*
 * Holds a SingerItem slot and stateA for SingerRepositoryImpl.fetchSingerItem. invokeSuspend
 * stores the incoming value, marks label and calls fetchSingerItem(null, this).
 */
package app.repository;

import org.bridera.beltara.models.singer.SingerItem;

public final class SingerSaveContinuation extends aa.c_2 {
    public int label;
    public final SingerRepositoryImpl owner;
    public Object result;
    public SingerItem singer;
    public Object stateA;

    public SingerSaveContinuation(SingerRepositoryImpl singerRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = singerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object fetchSingerItem = this.owner.fetchSingerItem(null, this);
        // Everything but the COROUTINE_SUSPENDED object comes back wrapped in a new T9.u_2.
        return fetchSingerItem == Z9.a_2.COROUTINE_SUSPENDED ? fetchSingerItem : new T9.u_2(fetchSingerItem);
    }
}
