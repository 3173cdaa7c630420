/*
 * Holds a suspended AuthRepositoryImpl.purchase call; on resume, it records the incoming value and
 * re-enters purchase with this object as continuation.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseContinuation extends ContinuationImpl {
    public final AuthRepositoryImpl repository;
    public Object result;
    public int label;

    public PurchaseContinuation(AuthRepositoryImpl authRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = authRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit to mark the resume, keeping the state index in the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object purchase = this.repository.purchase(null, this);
        // A suspension marker passes through, and any finished result is boxed in kotlin.Result.
        return purchase == CoroutineSingletons.COROUTINE_SUSPENDED ? purchase : new Result(purchase);
    }
}
