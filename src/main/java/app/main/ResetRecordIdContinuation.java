/*
 * Suspension frame for SingerManager.resetRecordId. invokeSuspend saves the resumed value, marks
 * label, and returns resetRecordId's result for a null argument unwrapped.
 */
package app.main;

import aa.c_2;

public final class ResetRecordIdContinuation extends c_2 {
    public Object result;
    public int label;
    public final SingerManager this$0;

    public ResetRecordIdContinuation(SingerManager singerManager, c_2 continuation) {
        super(continuation);
        this.this$0 = singerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resetRecordId(null, this);
    }
}
