/*
 * Saves a suspended AuthRepositoryImpl.getVocalLimits call; when resumed, it keeps the incoming
 * value and re-enters getVocalLimits with this object.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetVocalLimitsContinuation extends ContinuationImpl {

    public final AuthRepositoryImpl repository;

    public Object result;

    public int label;

    public GetVocalLimitsContinuation(AuthRepositoryImpl authRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit to mark a resume, while the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        Object vocalLimits = this.repository.getVocalLimits(this);
        // COROUTINE_SUSPENDED is passed through, and a completed value comes back boxed in
        // kotlin.Result.
        return vocalLimits == CoroutineSingletons.COROUTINE_SUSPENDED ? vocalLimits : new Result(vocalLimits);
    }
}
