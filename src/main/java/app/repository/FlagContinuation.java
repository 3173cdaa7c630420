/*
 * Keeps the resume state of GarmeLixRepository.getRandomBannerUrl and re-enters it with a null
 * argument, false and itself; with no other fields, only result and label survive a suspension.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GarmeLixRepository owner;

    public FlagContinuation(GarmeLixRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.getRandomBannerUrl(null, false, this);
    }
}
