/*
 * Resumes AuthRepository.refreshSession, which takes only a continuation, by re-entering it with
 * itself after storing the delivered result.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingleStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public SingleStepContinuation(AuthRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object refreshSession = this.owner.refreshSession(this);
        // A finished value is wrapped in kotlin.Result, while the suspended marker is left bare so
        // the suspension still reaches the caller.
        return refreshSession == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshSession : new Result(refreshSession);
    }
}
