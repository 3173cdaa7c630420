/*
 * Resumes AuthRepository.syncPurchase by storing the delivered result, flagging the label and
 * calling the method again with itself; a finished value comes back boxed in kotlin.Result.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public ChainedContinuation(AuthRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object syncPurchase = this.owner.syncPurchase(null, this);
        // The suspended marker passes through unboxed so the caller still sees that the coroutine
        // is suspended.
        return syncPurchase == CoroutineSingletons.COROUTINE_SUSPENDED ? syncPurchase : new Result(syncPurchase);
    }
}
