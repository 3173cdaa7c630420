package app.banner;

public final class EmitContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final Fb.M_2 downstream;

    public EmitContinuation(Fb.M_2 downstream, Y9.a_2 continuation) {
        super(continuation);
        this.downstream = downstream;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // The null value is ignored on resumption; label selects the continuation point.
        return downstream.emit(null, this);
    }
}
