/*
 * Coroutine body that runs for each MusicGenerationMode it is invoked with and completes without
 * suspending. It reloads the view model's current draft into the title, lyrics and style flows. It
 * then sets the quality flow from whether the lyrics are empty, and updates uiStateFlow in two
 * steps: first with the draft's settings, then with a flag that is true unless the mode is VOICE.
 */
package app.pelririx;

import app.flow.MutableStateFlow2;
import app.render.GenerationQuality;

import common.SheetComposables;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.bridera.beltara.models.music.MusicGenerationMode;

public final class ModeChangeCollector extends SuspendLambda implements Function2 {
    public Object mode;
    public final MusicGenerationViewModel viewModel;

    public ModeChangeCollector(MusicGenerationViewModel musicGenerationViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = musicGenerationViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation2) {
        ModeChangeCollector modeChangeCollector = new ModeChangeCollector(this.viewModel, continuation2);
        modeChangeCollector.mode = obj;
        return modeChangeCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ModeChangeCollector) create((MusicGenerationMode) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SheetComposables.throwOnFailure(obj);
        MusicGenerationMode mode = (MusicGenerationMode) this.mode;
        MusicGenerationViewModel viewModel = this.viewModel;
        GenerationDraft draft = viewModel.currentDraft();
        String title = draft.title;
        viewModel.titleFlow.setValue(title);
        MutableStateFlow2 lyricsFlow = viewModel.lyricsFlow;
        String lyrics = draft.lyrics;
        lyricsFlow.setValue(lyrics);
        String style = draft.style;
        viewModel.styleFlow.setValue(style);
        // IMPROVE when the draft already has lyrics, DEFAULT otherwise.
        MutableStateFlow2 qualityFlow;
        Object quality;
        // This compareAndSet loop rereads the flow and retries if another writer changed it
        // between the read and the write. The new value does not depend on the old one; for
        // example, an empty lyrics string of length 0 always yields DEFAULT.
        do {
            qualityFlow = viewModel.qualityFlow;
            quality = qualityFlow.getValue();
        } while (!qualityFlow.compareAndSet(quality, lyrics.length() == 0 ? GenerationQuality.DEFAULT : GenerationQuality.IMPROVE));
        MutableStateFlow2 uiStateFlow;
        Object uiState;
        do {
            uiStateFlow = viewModel.uiStateFlow;
            uiState = uiStateFlow.getValue();
        } while (!uiStateFlow.compareAndSet(uiState, ModeUiState.copy((ModeUiState) uiState, false, draft.settings, 1)));
        Object updatedState;
        do {
            updatedState = uiStateFlow.getValue();
        } while (!uiStateFlow.compareAndSet(updatedState, ModeUiState.copy((ModeUiState) updatedState, mode != MusicGenerationMode.VOICE, null, 2)));
        return Unit.INSTANCE;
    }
}
