/*
 * Continuation for CoroutineInvoker.editBoolean. When resumed it saves the result, sets the
 * label's sign bit and reenters editBoolean with null, null, false and itself.
 */
package app.flow.prefs;

import datasource.CoroutineInvoker;

public final class SessionSaveContinuation extends aa.c_2 {
    public n2.h_2 L$0;
    public r2.e_2 L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final CoroutineInvoker this$0;

    public SessionSaveContinuation(CoroutineInvoker coroutineInvoker, Y9.a_2 continuation) {
        super(continuation);
        this.this$0 = coroutineInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.editBoolean(null, null, false, this);
    }
}
