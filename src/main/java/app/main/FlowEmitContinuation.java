/*
 * Keeps the suspended state of TransformCollector.emit, its resume result and label, and re-enters
 * emit with itself when resumed.
 */
package app.main;

import app.flow.TransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {

    public final TransformCollector collector;

    public Object result;

    public int label;

    public FlowEmitContinuation(TransformCollector transformCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so emit continues from this object's state.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
