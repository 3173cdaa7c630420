package beltara.coroutines;

public final class EmitZContinuation extends aa.c_2 {
    public final Fb.Z_2 flow;
    public Object result;
    public int label;

    public EmitZContinuation(Fb.Z_2 collector, Y9.a_2 continuation) {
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
