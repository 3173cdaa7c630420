package app.billing2;

import continuation.Continuation2;
import app.coroutines.CoroutineScope;
import app.flow.MutableStateFlow2;
import intrinsics.CoroutineSingletons;
import app.repository.SubscriptionRepository;
import results.ResultKt;
import suspend.SuspendLambda;
import org.bridera.beltara.models.billing.ProductInfo;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Finds the ProductInfo for productId in the repository's current state maps, or returns null when
 * none has it.
 */
public final class FindProductInfo extends SuspendLambda implements Function2 {
    public final SubsPurchaseProcessor holder;
    public final String productId;

    public FindProductInfo(SubsPurchaseProcessor subsPurchaseProcessor, String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.holder = subsPurchaseProcessor;
        this.productId = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new FindProductInfo(this.holder, this.productId, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FindProductInfo) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.ensureSuccess(obj);
        // Each map is read from its flow's current value once; later updates are not seen.
        SubscriptionRepository subscriptionRepository = (SubscriptionRepository) this.holder.billingRepository;
        String str = this.productId;
        // Look the product up in each of the three state maps in turn
        ProductInfo productInfo = (ProductInfo) ((Map) ((MutableStateFlow2) subscriptionRepository.productDetailsState.flow).getValue()).get(str);
        // Order matters: an entry in productDetailsState hides one in historyState, which in turn
        // hides offerEligibilityState.
        if (productInfo == null && (productInfo = (ProductInfo) ((Map) ((MutableStateFlow2) subscriptionRepository.historyState.flow).getValue()).get(str)) == null) {
            // This is the last fallback, and its result is returned even when null.
            return (ProductInfo) ((Map) ((MutableStateFlow2) subscriptionRepository.offerEligibilityState.flow).getValue()).get(str);
        }
        return productInfo;
    }
}
