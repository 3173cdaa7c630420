/*
 * Keeps the suspended state of StateCollector.handleState, with an int state saved across the
 * suspension.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public Object result;

    public final StateCollector collector;

    public int label;

    public int state;

    public RetryContinuation(StateCollector stateCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so handleState continues from this object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.handleState(0, this);
    }
}
