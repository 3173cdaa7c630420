/*
 * Carries the resume result and label for MusicDetailViewModel.copyToClipboard, which
 * invokeSuspend calls again with this continuation.
 */
package app.music;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CopyToClipboardContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MusicDetailViewModel viewModel;

    public CopyToClipboardContinuation(MusicDetailViewModel musicDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = musicDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit: a label of 0 becomes -2147483648 and
        // a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return MusicDetailViewModel.copyToClipboard(this.viewModel, this);
    }
}
