/*
 * Holds the state of a suspended AuthRepositoryImpl.getSingerLimits call; when resumed, it records
 * the value and re-enters getSingerLimits with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetSingerLimitsContinuation extends ContinuationImpl {
    public final AuthRepositoryImpl repository;
    public Object result;
    public int label;

    public GetSingerLimitsContinuation(AuthRepositoryImpl authRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume through the sign bit without touching the state index in the low bits.
        this.label |= Integer.MIN_VALUE;
        Object singerLimits = this.repository.getSingerLimits(this);
        // A suspension marker passes through; any finished outcome is returned wrapped in
        // kotlin.Result.
        return singerLimits == CoroutineSingletons.COROUTINE_SUSPENDED ? singerLimits : new Result(singerLimits);
    }
}
