/*
 * Coroutine body that hands back the purchase shared flow from the repository behind the captured
 * InAppsPurchaseVerifier. As in the other request classes, invoke makes a new instance through
 * create and runs it to completion at once.
 */
package app.billing2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.repository.SubscriptionRepository;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadFlowRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InAppsPurchaseVerifier holder;

    public LoadFlowRequest(InAppsPurchaseVerifier repository, Continuation continuation) {
        super(2, continuation);
        this.holder = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadFlowRequest(this.holder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFlowRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The repository must be a SubscriptionRepository, otherwise the cast throws
        // ClassCastException. The flow is returned as is, so callers collect from the repository's
        // own flow.
        return ((SubscriptionRepository) this.holder.getBillingRepository()).getPurchaseSharedFlow();
    }
}
