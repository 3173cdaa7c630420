/*
 * Continuation for MappingFlowCollector.emit. When resumed it stores the result, sets the label's
 * sign bit and reenters emit with null and itself.
 */
package app.flow.prefs;

import app.flow.MappingFlowCollector;

public final class DCollectContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final MappingFlowCollector flow;

    public DCollectContinuation(MappingFlowCollector mappingFlowCollector, Y9.a_2 em) {
        super(em);
        this.flow = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
