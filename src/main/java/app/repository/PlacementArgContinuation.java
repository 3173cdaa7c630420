/*
 * Holds the resume state of RateReviewRepository.getRateReview and re-enters that method with a
 * null argument and itself when the coroutine continues.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.garmelix.BannerPlacement;

public final class PlacementArgContinuation extends ContinuationImpl {
    /**
     * Keeps the placement across a suspension, because the re-entered call receives null.
     */
    public BannerPlacement placement;
    public Object result;
    public int label;
    public final RateReviewRepository owner;

    public PlacementArgContinuation(RateReviewRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.getRateReview(null, this);
    }
}
