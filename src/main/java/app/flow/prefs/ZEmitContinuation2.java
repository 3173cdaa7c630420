/*
 * Continuation for MappingCollector.emit. On resume it records the incoming result, marks the
 * label with its sign bit and reenters emit with a null value and itself.
 */
package app.flow.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.MappingCollector;

public final class ZEmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector this$0;

    public ZEmitContinuation2(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
