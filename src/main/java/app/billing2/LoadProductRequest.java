package app.billing2;

import billing.BillingRepository;
import continuation.Continuation2;
import app.coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import app.repository.SubscriptionRepository;
import results.ResultKt;
import suspend.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body that asks the repository whether an intro offer exists for productId.
 */
public final class LoadProductRequest extends SuspendLambda implements Function2 {
    public final SubsPurchaseSource holder;
    public final String productId;

    public LoadProductRequest(SubsPurchaseSource subsPurchaseSource, String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.holder = subsPurchaseSource;
        this.productId = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new LoadProductRequest(this.holder, this.productId, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadProductRequest) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.ensureSuccess(obj);
        BillingRepository billingRepository = holder.billingRepository;
        String str = productId;
        // billingRepository must be a SubscriptionRepository; any other implementation fails here
        // with ClassCastException.
        return ((SubscriptionRepository) billingRepository).isIntroOfferAvailable(str);
    }
}
