/*
 * Holds a suspended StateFilterCollector.emit call. When resumed, it records the value, sets the
 * sign bit of state, and calls emit again with a null first argument and itself.
 */
package app.state;

import aa.c_2;

import app.main.StateFilterCollector;

public final class FlowEmitContinuation extends c_2 {
    public final StateFilterCollector flow;
    public int state;
    public Object value;

    public FlowEmitContinuation(StateFilterCollector stateFilterCollector, Y9.a_2 completion) {
        super(completion);
        this.flow = stateFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= 0x80000000;
        return flow.emit(null, this);
    }
}
