/*
 * Holds the state of a suspended AuthRepositoryImpl.getLimits call; on resume, it records the
 * value and re-enters getLimits with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetLimitsContinuation extends ContinuationImpl {
    public final AuthRepositoryImpl repository;
    public Object result;
    public int label;

    public GetLimitsContinuation(AuthRepositoryImpl authRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed frame, and the low bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        Object limits = this.repository.getLimits(this);
        // A suspension marker passes through unchanged; a finished result comes back wrapped in
        // kotlin.Result.
        return limits == CoroutineSingletons.COROUTINE_SUSPENDED ? limits : new Result(limits);
    }
}
