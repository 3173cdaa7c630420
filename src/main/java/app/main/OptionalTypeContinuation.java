/*
 * Suspension frame for StateFilterCollector.emit, kept in the field collector. invokeSuspend saves
 * the resumed value, sets label's sign bit, and returns emit's result for a null value unchanged.
 */
package app.main;

import Y9.a_2;
import aa.c_2;

public final class OptionalTypeContinuation extends c_2 {
    public Object result;
    public int label;
    public final StateFilterCollector collector;

    public OptionalTypeContinuation(StateFilterCollector stateFilterCollector, a_2 continuation) {
        super(continuation);
        this.collector = stateFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
