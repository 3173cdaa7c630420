/*
 * Keeps the resume state of GarmeLixRepository.getBanners and, on each resumption, re-enters that
 * method with itself as the continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BoundContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GarmeLixRepository owner;

    public BoundContinuation(GarmeLixRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The sign bit is set on top of the step kept in the low bits; for example, a label of 2
        // becomes -2147483646.
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.getBanners(null, this);
    }
}
