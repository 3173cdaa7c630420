/*
 * Calls emit on its M_2 owner with null and itself when invokeSuspend runs, and returns emit's
 * reply unchanged.
 */
package app.voice;

import Fb.M_2;

public final class CollectEmitContinuation extends aa.c_2 {
    public final M_2 owner;
    public int label;
    public Object result;

    public CollectEmitContinuation(M_2 collector, Y9.a_2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
