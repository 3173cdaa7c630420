/*
 * Holds the resume result and label for MusicDetailViewModel.trackProofOfCreationLaunch, which
 * invokeSuspend re-enters with this continuation.
 */
package app.music;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackProofOfCreationLaunchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MusicDetailViewModel viewModel;

    public TrackProofOfCreationLaunchContinuation(MusicDetailViewModel musicDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = musicDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so a label of 0 becomes Integer.MIN_VALUE and a label of 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return MusicDetailViewModel.trackProofOfCreationLaunch(this.viewModel, this);
    }
}
