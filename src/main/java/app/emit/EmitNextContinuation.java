/*
 * Keeps the suspended state of a TransformCollector emit call; resuming records the incoming value
 * and re-enters emit with this same object as its continuation.
 */
package app.emit;

import app.flow.TransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitNextContinuation extends ContinuationImpl {
    public final TransformCollector collector;
    public Object result;
    public int label;

    public EmitNextContinuation(TransformCollector transformCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the remaining bits still hold the step reached before
        // suspending.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
