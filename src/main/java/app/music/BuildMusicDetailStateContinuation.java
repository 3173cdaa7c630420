/*
 * Holds the resume state for MusicDetailViewModel.buildMusicDetailState; invokeSuspend stores the
 * result and re-enters that method with a null first argument and this continuation.
 */
package app.music;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.music.MusicItem;

public final class BuildMusicDetailStateContinuation extends ContinuationImpl {
    public MusicItem musicItem;
    public String savedText;
    public int savedInt;
    public Object result;
    public int label;
    public final MusicDetailViewModel viewModel;

    public BuildMusicDetailStateContinuation(MusicDetailViewModel musicDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = musicDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes -2147483647
        // (0x80000001).
        this.label |= Integer.MIN_VALUE;
        return MusicDetailViewModel.buildMusicDetailState(this.viewModel, null, this);
    }
}
