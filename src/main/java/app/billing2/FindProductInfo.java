/*
 * Coroutine body that finds a ProductInfo for one product id in the subscription repository
 * reached through the captured SubsPurchaseProcessor. invoke runs each call through create, so
 * every run gets a new instance holding the same processor and id. invokeSuspend reads the current
 * value of three map states in a fixed order: product details, then history, then offer
 * eligibility. It returns the first hit, or null when the id is in none of them.
 */
package app.billing2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.repository.SubscriptionRepository;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.bridera.beltara.models.billing.ProductInfo;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FindProductInfo extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubsPurchaseProcessor holder;
    public final String productId;

    public FindProductInfo(SubsPurchaseProcessor subsPurchaseProcessor, String str, Continuation continuation2) {
        super(2, continuation2);
        this.holder = subsPurchaseProcessor;
        this.productId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FindProductInfo(this.holder, this.productId, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and is not kept. The new copy runs at once with Unit as
        // its resume value and finishes without suspending.
        return ((FindProductInfo) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast throws ClassCastException if the processor's repository is of any other type.
        SubscriptionRepository subscriptionRepository = (SubscriptionRepository) this.holder.getBillingRepository();
        String str = this.productId;
        // Look the product up in each of the three state maps in turn
        ProductInfo productInfo = (ProductInfo) ((Map) subscriptionRepository.getProductDetailsState().getValue()).get(str);
        // Later maps are read only when earlier ones miss. For example, an id that is only in
        // history misses product details, is found here, and is returned below without offer
        // eligibility being read.
        if (productInfo == null && (productInfo = (ProductInfo) ((Map) subscriptionRepository.getHistoryState().getValue()).get(str)) == null) {
            return (ProductInfo) ((Map) subscriptionRepository.getOfferEligibilityState().getValue()).get(str);
        }
        return productInfo;
    }
}
