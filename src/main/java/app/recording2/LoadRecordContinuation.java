/*
 * Resume point for RecordCreateViewModel.handleCheckResult. invokeSuspend stores the result, sets
 * label's sign bit and calls that method with null for two arguments and itself, returning
 * whatever it returns.
 */
package app.recording2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.audiorecord.CheckRecordFileResult;
import org.bridera.beltara.models.audiorecord.RecordFile;

public final class LoadRecordContinuation extends ContinuationImpl {
    /**
     * source and successResult are not written in this class, so any value they hold comes from
     * code outside it.
     */
    public RecordFile.Source source;
    public CheckRecordFileResult.Success successResult;
    public Object result;
    public int label;

    public final RecordCreateViewModel owner;

    public LoadRecordContinuation(RecordCreateViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RecordCreateViewModel.handleCheckResult(owner, null, null, this);
    }
}
