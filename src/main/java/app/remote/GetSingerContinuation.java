/*
 * Stores a suspended SingerRepositoryImpl.getSinger call; resuming saves the incoming value and
 * calls getSinger again with this continuation.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetSingerContinuation extends ContinuationImpl {
    public final SingerRepositoryImpl repository;
    public Object result;
    public int label;

    public GetSingerContinuation(SingerRepositoryImpl singerRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = singerRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks the frame as resumed, while the other bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        Object singer = this.repository.getSinger(null, this);
        // COROUTINE_SUSPENDED goes back as is, and a completed value is boxed in kotlin.Result.
        return singer == CoroutineSingletons.COROUTINE_SUSPENDED ? singer : new Result(singer);
    }
}
