/*
 * Saves where a TransformCollector emit call stopped; on resume, it keeps the delivered value in
 * result and passes itself back to emit to go on.
 */
package app.emit;

import app.flow.TransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitValueContinuation extends ContinuationImpl {
    public final TransformCollector collector;
    public Object result;
    public int label;

    public EmitValueContinuation(TransformCollector transformCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit, so the state index in the lower bits is preserved for the
        // resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
