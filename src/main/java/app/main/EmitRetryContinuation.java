package app.main;

/**
 * Resume state for StateFilterCollector.emit, shaped the same as EmitContinuation7. It re-enters
 * emit with null as the value and itself as the continuation.
 */
public final class EmitRetryContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final StateFilterCollector owner;

    public EmitRetryContinuation(StateFilterCollector stateFilterCollector, Y9.a_2 continuation2) {
        super(continuation2);
        this.owner = stateFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit yields, including a suspension, goes straight back to the caller.
        return this.owner.emit(null, this);
    }
}
