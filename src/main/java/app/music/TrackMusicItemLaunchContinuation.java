/*
 * Keeps the resume result, label and a saved String for MusicDetailViewModel.trackMusicItemLaunch;
 * invokeSuspend re-enters that method with null and itself.
 */
package app.music;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackMusicItemLaunchContinuation extends ContinuationImpl {
    public String savedText;
    public Object result;
    public int label;
    public final MusicDetailViewModel viewModel;

    public TrackMusicItemLaunchContinuation(MusicDetailViewModel musicDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = musicDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the lower bits stay, so a label of 1 turns into 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return MusicDetailViewModel.trackMusicItemLaunch(this.viewModel, null, this);
    }
}
