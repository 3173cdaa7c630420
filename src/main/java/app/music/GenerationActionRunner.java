/*
 * Wraps one of two view-model actions as a no-argument function; invoke passes the view-model
 * scope and a new step to Cb.J_2.A and returns Unit.
 */
package app.music;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

public final class GenerationActionRunner implements Function0 {
    public final int kind;
    public final MusicDetailViewModel viewModel;

    public GenerationActionRunner(MusicDetailViewModel musicDetailViewModel, int i) {
        this.kind = i;
        this.viewModel = musicDetailViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MusicDetailViewModel musicDetailViewModel = this.viewModel;
        // kind 0 starts ReportTrackStep and any other kind starts ShareMusicStep. The value that
        // Cb.J_2.A returns is not kept, unlike the shareJob stored by the download steps.
        switch (i) {
            case 0:
                Cb.J_2.A(ViewModelKt.getViewModelScope(musicDetailViewModel), null, new ReportTrackStep(musicDetailViewModel, null), 3);
                return kotlin.Unit.INSTANCE;
            default:
                Cb.J_2.A(ViewModelKt.getViewModelScope(musicDetailViewModel), null, new ShareMusicStep(musicDetailViewModel, null), 3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
