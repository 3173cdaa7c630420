/*
 * Suspension frame for TransformCollector.emit. invokeSuspend stores the resumed value in result,
 * sets label's sign bit, and returns emit's result for a null value and this frame without
 * wrapping.
 */
package app.main;

import Y9.a_2;
import aa.c_2;
import app.flow.TransformCollector;

public final class SubscribedContinuation extends c_2 {
    public Object result;
    public int label;
    public final TransformCollector this$0;

    public SubscribedContinuation(TransformCollector transformCollector, a_2 continuation) {
        super(continuation);
        this.this$0 = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
