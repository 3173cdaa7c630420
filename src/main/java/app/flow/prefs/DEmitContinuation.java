/*
 * Continuation used by MappingFlowCollector.emit. On resume it saves the incoming result, sets the
 * label's top bit and reenters emit with a null value and itself.
 */
package app.flow.prefs;

import app.flow.MappingFlowCollector;

public final class DEmitContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final MappingFlowCollector this$0;

    public DEmitContinuation(MappingFlowCollector mappingFlowCollector, Y9.a_2 continuation) {
        super(continuation);
        this.this$0 = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
