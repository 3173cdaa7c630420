/*
 * Keeps a suspended SingerRepositoryImpl.getSingerPage call; on resume, it stores the delivered
 * value and calls getSingerPage again with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetSingerPageContinuation extends ContinuationImpl {
    public final SingerRepositoryImpl repository;
    public Object result;
    /**
     * Holds an int saved with the frame alongside label and result; invokeSuspend does not read or
     * write it.
     */
    public int index;
    public int label;

    public GetSingerPageContinuation(SingerRepositoryImpl singerRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = singerRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals the resume, keeping the step index in the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object singerPage = this.repository.getSingerPage(0, 0, this);
        // A suspension marker is returned unchanged; any other value is boxed in kotlin.Result.
        return singerPage == CoroutineSingletons.COROUTINE_SUSPENDED ? singerPage : new Result(singerPage);
    }
}
