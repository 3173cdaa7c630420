/*
 * Resumes TransformCollector.emit: invokeSuspend keeps the resumed value in result and calls emit
 * on flow again with null and this object.
 */
package beltara.coroutines;

import app.flow.TransformCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitZContinuation extends ContinuationImpl {
    public final TransformCollector flow;
    public Object result;
    public int label;

    public EmitZContinuation(TransformCollector collector, Continuation continuation) {
        super(continuation);
        flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets only the sign bit; label's lower bits keep their value.
        label = label | Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
