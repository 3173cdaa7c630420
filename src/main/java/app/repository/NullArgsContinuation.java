/*
 * Resumes GenerationRepository.createGeneration by re-entering it with nine null arguments, false
 * and itself; with no other fields, only result and label carry state across the suspension.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NullArgsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GenerationRepository owner;

    public NullArgsContinuation(GenerationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object createGeneration = this.owner.createGeneration(null, null, null, null, null, null, null, null, null, false, this);
        // A finished value is boxed in kotlin.Result, while the suspended marker is returned
        // unboxed so the caller keeps waiting.
        return createGeneration == CoroutineSingletons.COROUTINE_SUSPENDED ? createGeneration : new Result(createGeneration);
    }
}
