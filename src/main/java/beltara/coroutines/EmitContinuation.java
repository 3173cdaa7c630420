package beltara.coroutines;

public final class EmitContinuation extends aa.c_2 {
    public final Fb.M_2 flow;
    public Object result;
    public int label;

    public EmitContinuation(Fb.M_2 collector, Y9.a_2 continuation) {
        super(continuation);
        flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit set, low bits kept. Then flow.emit is re-entered with a null value.
        label = label | Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
