/*
 * Keeps the state of a suspended SingerRepositoryImpl.updateSinger call; on resume, it stores the
 * incoming value and calls updateSinger again with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSingerContinuation extends ContinuationImpl {
    public final SingerRepositoryImpl repository;
    public Object result;
    public int label;

    public UpdateSingerContinuation(SingerRepositoryImpl singerRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = singerRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals the resume, while the low bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        Object updateSinger = this.repository.updateSinger(null, null, this);
        // A suspension marker is returned as is; any finished outcome is wrapped in kotlin.Result.
        return updateSinger == CoroutineSingletons.COROUTINE_SUSPENDED ? updateSinger : new Result(updateSinger);
    }
}
