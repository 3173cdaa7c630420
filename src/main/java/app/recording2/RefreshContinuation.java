/*
 * Resume point for the view model's handleRecordFile. invokeSuspend stores the result, sets
 * label's sign bit and calls handleRecordFile with null and itself, returning that call's result
 * unchanged.
 */
package app.recording2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.audiorecord.RecordFile;

public final class RefreshContinuation extends ContinuationImpl {
    /**
     * file is not set in this class; whatever it holds comes from code outside it.
     */
    public RecordFile file;
    public Object result;
    public int label;

    public final RecordCreateViewModel owner;

    public RefreshContinuation(final RecordCreateViewModel owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final List supported_MIME_TYPES = RecordCreateViewModel.SUPPORTED_MIME_TYPES;
        return owner.handleRecordFile(null, this);
    }
}
