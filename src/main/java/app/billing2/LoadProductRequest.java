/*
 * Coroutine body that asks the subscription repository whether an intro offer is available for the
 * captured product id. It reaches the repository through the captured SubsPurchaseSource. Each
 * invoke copies the source and id into a new instance through create and runs it straight through.
 */
package app.billing2;

import app.domain.BillingRepository;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.repository.SubscriptionRepository;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadProductRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubsPurchaseSource holder;
    public final String productId;

    public LoadProductRequest(SubsPurchaseSource subsPurchaseSource, String str, Continuation continuation2) {
        super(2, continuation2);
        this.holder = subsPurchaseSource;
        this.productId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadProductRequest(this.holder, this.productId, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadProductRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BillingRepository billingRepository = holder.getBillingRepository();
        String str = productId;
        // The repository's answer to isIntroOfferAvailable becomes the coroutine result unchanged.
        // If getBillingRepository returns a BillingRepository that is not a
        // SubscriptionRepository, the cast throws ClassCastException.
        return ((SubscriptionRepository) billingRepository).isIntroOfferAvailable(str);
    }
}
