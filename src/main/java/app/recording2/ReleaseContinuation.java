/*
 * Resume point for the view model's trackBannerShown. invokeSuspend keeps the result, sets label's
 * sign bit and calls trackBannerShown with itself, returning what it returns.
 */
package app.recording2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReleaseContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final RecordCreateViewModel owner;

    public ReleaseContinuation(RecordCreateViewModel recordCreateViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = recordCreateViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        final List supported_MIME_TYPES = RecordCreateViewModel.SUPPORTED_MIME_TYPES;
        return this.owner.trackBannerShown(this);
    }
}
