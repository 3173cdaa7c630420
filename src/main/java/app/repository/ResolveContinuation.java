/*
 * Resumes GenerationRepository.getMusicRequestStatus by re-entering it with a null argument and
 * itself, so only result and label carry state from one step to the next.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GenerationRepository owner;

    public ResolveContinuation(GenerationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object musicRequestStatus = this.owner.getMusicRequestStatus(null, this);
        // Only a finished value is boxed in kotlin.Result, and COROUTINE_SUSPENDED is passed back
        // unchanged.
        return musicRequestStatus == CoroutineSingletons.COROUTINE_SUSPENDED ? musicRequestStatus : new Result(musicRequestStatus);
    }
}
