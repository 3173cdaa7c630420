/*
 * Resume point for RecordCreateViewModel.saveRecord. invokeSuspend records the result, sets the
 * sign bit of label and calls saveRecord with null and itself, passing its return value straight
 * back.
 */
package app.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final RecordCreateViewModel owner;
    public Object first;

    public ProcessContinuation(RecordCreateViewModel owner,
                        ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RecordCreateViewModel.saveRecord(owner, null, this);
    }
}
