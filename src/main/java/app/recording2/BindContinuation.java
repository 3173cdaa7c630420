/*
 * Resume point for RecordCreateViewModel.observeDurationLimits. invokeSuspend stores the result,
 * sets label's sign bit and calls that method again with itself as the continuation.
 */
package app.recording2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BindContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final RecordCreateViewModel owner;

    public BindContinuation(final RecordCreateViewModel owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        RecordCreateViewModel.observeDurationLimits(owner, this);
        // Always returns COROUTINE_SUSPENDED, so ContinuationImpl's resumeWith hands nothing on to
        // the parent from this call.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
