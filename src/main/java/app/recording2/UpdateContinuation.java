/*
 * Resume point for RecordFlowCollector.handleRecordFile. invokeSuspend stores the result, sets
 * label's sign bit and re-enters outer.handleRecordFile with null and itself.
 */
package app.recording2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.audiorecord.RecordFile;

public final class UpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    /**
     * owner, file, state and first are not assigned in this class; their values come from code
     * outside it.
     */
    public RecordCreateViewModel owner;
    public RecordFile file;
    public final RecordFlowCollector outer;
    public Fb.z0_2 state;
    public Object first;

    public UpdateContinuation(RecordFlowCollector record, Continuation continuation) {
        super(continuation);
        this.outer = record;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return outer.handleRecordFile(null, this);
    }
}
