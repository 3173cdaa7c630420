/*
 * Coroutine body that hands back the subscription state object from the repository behind the
 * captured SubsPurchaseVerifier. Each invoke builds a new instance through create and runs it at
 * once, so there is never a suspension point.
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

public final class LoadFeedRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubsPurchaseVerifier holder;

    public LoadFeedRequest(SubsPurchaseVerifier repository, Continuation continuation) {
        super(2, continuation);
        this.holder = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadFeedRequest(this.holder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFeedRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The result of getSubscriptionState is returned as is, with no getValue call. Callers
        // receive the state object itself, not a snapshot of it.
        return ((SubscriptionRepository) this.holder.getBillingRepository()).getSubscriptionState();
    }
}
