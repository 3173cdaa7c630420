/*
 * Holds resume state for emit on its Fb.Z_2 owner; resuming stores the incoming value, flags label
 * and calls emit again with a null value and this object.
 */
package app.repository;

public final class EmitAddContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final Fb.Z_2 owner;

    public EmitAddContinuation(Fb.Z_2 collector, Y9.a_2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The result is returned unwrapped, the COROUTINE_SUSPENDED marker included.
        return this.owner.emit(null, this);
    }
}
