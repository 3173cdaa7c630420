package app.flow.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.MappingFlowCollector;

/**
 * A second resume continuation for MappingFlowCollector.emit; it has the same fields and behaviour
 * as DCollectContinuation.
 */
public final class DCollectContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingFlowCollector this$0;

    public DCollectContinuation2(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so emit continues from its
        // saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
