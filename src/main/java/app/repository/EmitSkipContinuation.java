/*
 * Behaves the same as EmitAddContinuation: resuming stores the incoming value, flags label and
 * calls emit on the Fb.Z_2 owner with a null value and this object.
 */
package app.repository;

public final class EmitSkipContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final Fb.Z_2 owner;

    public EmitSkipContinuation(Fb.Z_2 collector, Y9.a_2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // Returned unwrapped, suspended or not.
        return this.owner.emit(null, this);
    }
}
