/*
 * Resume point for RecordCreateViewModel.buildRecordItem. invokeSuspend stores the result, sets
 * label's sign bit and re-enters buildRecordItem with null and itself, returning its result as is.
 */
package app.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.audiorecord.RecordFile;

public final class PrepareContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    /**
     * file and url are not written in this class; they keep whatever value outside code gives
     * them.
     */
    public RecordFile file;
    public String url;

    public final RecordCreateViewModel owner;

    public PrepareContinuation(final RecordCreateViewModel owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RecordCreateViewModel.buildRecordItem(owner, null, this);
    }
}
