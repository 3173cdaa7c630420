/*
 * Keeps the suspended state of RateReviewCoordinator.showBannerFor, with an item and a Function1
 * block saved across the suspension.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class TransformContinuation extends ContinuationImpl {

    public Object result;

    public final RateReviewCoordinator coordinator;

    public int label;

    public Object item;

    public Function1 block;

    public TransformContinuation(RateReviewCoordinator rateReviewCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = rateReviewCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, so showBannerFor continues with this
        // object and its saved item and block.
        this.label |= Integer.MIN_VALUE;
        return RateReviewCoordinator.showBannerFor(this.coordinator, null, null, this);
    }
}
