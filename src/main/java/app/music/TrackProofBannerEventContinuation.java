/*
 * Stores the resume result and label for MusicDetailViewModel.trackProofBannerEvent, which
 * invokeSuspend calls again with this continuation.
 */
package app.music;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackProofBannerEventContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MusicDetailViewModel viewModel;

    public TrackProofBannerEventContinuation(MusicDetailViewModel musicDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = musicDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits alone, so a label of 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return MusicDetailViewModel.trackProofBannerEvent(this.viewModel, this);
    }
}
