/*
 * Keeps the suspended state of StateFilterCollector.emit, its resume result and label, and
 * re-enters emit with itself when resumed.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitFourContinuation extends ContinuationImpl {

    public final StateFilterCollector collector;

    public Object result;

    public int label;

    public EmitFourContinuation(StateFilterCollector stateFilterCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so emit continues from this object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
