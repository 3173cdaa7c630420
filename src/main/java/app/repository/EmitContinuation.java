/*
 * Holds resume state for MultiAdapter.fetchTutorial; resuming stores the incoming value, flags
 * label and re-enters fetchTutorial with this object.
 */
package app.repository;

public final class EmitContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final MultiAdapter owner;

    public EmitContinuation(MultiAdapter multiAdapter, aa.c_2 continuation) {
        super(continuation);
        this.owner = multiAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        Object fetchTutorial = this.owner.fetchTutorial(this);
        if (fetchTutorial == Z9.a_2.COROUTINE_SUSPENDED) {
            return fetchTutorial;
        }
        // Only a finished result is wrapped in T9.u_2; the COROUTINE_SUSPENDED marker went back
        // unwrapped above.
        return new T9.u_2(fetchTutorial);
    }
}
