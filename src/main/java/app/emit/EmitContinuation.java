/*
 * Holds the state of a suspended TransformCollector emit call; when resumed, it stores the
 * delivered value and calls emit again with itself so the call can continue.
 */
package app.emit;

import app.flow.TransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final TransformCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(TransformCollector transformCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, while the low bits keep the state
        // index.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
