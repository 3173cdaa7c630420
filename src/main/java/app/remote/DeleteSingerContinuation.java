/*
 * Holds the state of a suspended SingerRepositoryImpl.deleteSinger call; on resume, it keeps the
 * delivered value and re-enters deleteSinger with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteSingerContinuation extends ContinuationImpl {
    public final SingerRepositoryImpl repository;
    public Object result;
    public int label;

    public DeleteSingerContinuation(SingerRepositoryImpl singerRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = singerRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resume, and the low bits keep the step the call had reached.
        this.label |= Integer.MIN_VALUE;
        Object deleteSinger = this.repository.deleteSinger(null, this);
        // A suspension marker is passed through; any finished outcome is wrapped in kotlin.Result.
        return deleteSinger == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteSinger : new Result(deleteSinger);
    }
}
