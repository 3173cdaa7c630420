/*
 * Resume state for a suspended call to the collector's emit: invokeSuspend saves the result, sets
 * the top bit of label and calls emit again with null and itself.
 */
package app.flow2;

import Fb.D_2;

public final class EmitContinuation extends aa.c_2 {
    public final D_2 collector;
    public int label;
    public Object result;

    public EmitContinuation(D_2 collector, Y9.a_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object response = this.collector.emit(null, this);
        return response;
    }
}
