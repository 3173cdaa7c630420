package app.billing2;

import continuation.Continuation2;
import app.coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import app.repository.SubscriptionRepository;
import results.ResultKt;
import suspend.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body that returns the repository's purchaseSharedFlow field without collecting from
 * it.
 */
public final class LoadFlowRequest extends SuspendLambda implements Function2 {
    public final InAppsPurchaseVerifier holder;

    public LoadFlowRequest(InAppsPurchaseVerifier repository, Continuation2 continuation) {
        super(2, continuation);
        this.holder = repository;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Each start gets a new instance; only the holder carries over, and the continuation is
        // replaced.
        return new LoadFlowRequest(this.holder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFlowRequest) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.ensureSuccess(obj);
        // This fails with ClassCastException unless billingRepository is a SubscriptionRepository.
        return ((SubscriptionRepository) this.holder.billingRepository).purchaseSharedFlow;
    }
}
