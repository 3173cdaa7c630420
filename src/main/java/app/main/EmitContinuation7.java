package app.main;

/**
 * Resume state for StateFilterCollector.emit. It keeps the incoming result and flags label, then
 * calls emit again with null and itself.
 */
public final class EmitContinuation7 extends aa.c_2 {
    public Object result;
    public int label;
    public final StateFilterCollector owner;

    public EmitContinuation7(StateFilterCollector stateFilterCollector, Y9.a_2 continuation2) {
        super(continuation2);
        this.owner = stateFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The result of emit is returned as is, with no wrapping.
        return this.owner.emit(null, this);
    }
}
