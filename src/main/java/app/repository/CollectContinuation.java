/*
 * Holds the resume state for MappingFlowCollector.emit, re-entering it with a null value and
 * itself whenever the coroutine continues.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.FlowCollector;

import app.flow.MappingFlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Holds a collector across a suspension, because emit is re-entered here with null in place of
     * its value.
     */
    public FlowCollector collector;
    public final MappingFlowCollector owner;

    public CollectContinuation(MappingFlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
