/*
 * Calls SingerRepositoryImpl.saveRecordFile with null and itself, after saving the incoming value
 * in result.
 */
package app.repository;

public final class RemoveContinuation extends aa.c_2 {
    public int label;
    public final SingerRepositoryImpl owner;
    public Object result;

    public RemoveContinuation(SingerRepositoryImpl singerRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = singerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object removeRecord = this.owner.saveRecordFile(null, this);
        // The == check against COROUTINE_SUSPENDED decides whether the reply gets wrapped in a new
        // T9.u_2.
        return removeRecord == Z9.a_2.COROUTINE_SUSPENDED ? removeRecord : new T9.u_2(removeRecord);
    }
}
