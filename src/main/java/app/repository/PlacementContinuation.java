/*
 * Holds the resume state of GarmeLixRepository.getRandomBanner and re-enters it with null, false
 * and itself on each resumption.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.garmelix.BannerPlacement;

public final class PlacementContinuation extends ContinuationImpl {
    /**
     * placement and flag keep the call's values across a suspension, since the re-entry passes
     * null and false instead.
     */
    public BannerPlacement placement;
    public boolean flag;
    public Object result;
    public int label;
    public final GarmeLixRepository owner;

    public PlacementContinuation(GarmeLixRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.getRandomBanner(null, false, this);
    }
}
