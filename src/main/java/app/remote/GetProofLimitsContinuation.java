/*
 * Holds a suspended AuthRepositoryImpl.getProofLimits call; when resumed, it keeps the value in
 * result and calls getProofLimits again with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetProofLimitsContinuation extends ContinuationImpl {
    public final AuthRepositoryImpl repository;
    public Object result;
    public int label;

    public GetProofLimitsContinuation(AuthRepositoryImpl authRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit to mark a resume, preserving the state index below it.
        this.label |= Integer.MIN_VALUE;
        Object proofLimits = this.repository.getProofLimits(this);
        // A suspension marker is passed through as is, while any finished value is returned boxed
        // in kotlin.Result.
        return proofLimits == CoroutineSingletons.COROUTINE_SUSPENDED ? proofLimits : new Result(proofLimits);
    }
}
