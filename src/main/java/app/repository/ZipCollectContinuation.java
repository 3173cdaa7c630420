/*
 * Calls emit on its Fb.Z_2 owner with null and this object each time invokeSuspend runs, and
 * returns the reply unchanged.
 */
package app.repository;

public final class ZipCollectContinuation extends aa.c_2 {
    public final Fb.Z_2 owner;
    public int label;
    public Object result;

    public ZipCollectContinuation(Fb.Z_2 collector, Y9.a_2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
