/*
 * Holds the resume state of GarmeLixRepository.getBannerUrlForSubscription and re-enters that
 * method with itself on each resumption.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlaggedContinuation extends ContinuationImpl {
    /**
     * Keeps the boolean across a suspension, since the re-entered call is handed false whatever
     * the original value was.
     */
    public boolean flag;
    public Object result;
    public int label;
    public final GarmeLixRepository owner;

    public FlaggedContinuation(GarmeLixRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.getBannerUrlForSubscription(null, false, this);
    }
}
