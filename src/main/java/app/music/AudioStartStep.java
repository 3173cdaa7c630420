/*
 * Starts or restarts an audio download for the current request of MusicDetailViewModel, then
 * replaces its shareJob. invoke builds a fresh copy through create and runs invokeSuspend with
 * Unit. invokeSuspend reads source, launchSource, musicRequestId and musicSaverInteractor from the
 * view model, calls MusicLibraryManager with MediaType.AUDIO, and launches DelayedEventSender with
 * a new SavingAudioState.
 */
package app.music;

import androidx.lifecycle.ViewModelKt;

import app.main.AudioPlayerState;
import app.main.LaunchData;
import app.main.MediaType;
import app.main.MusicLibraryManager;
import app.main.SourceData;
import app.navigation.PlayLaunchSource;
import app.navigation.PlaySource;
import app.recording.status.SavingAudioState;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AudioStartStep extends SuspendLambda implements Function2 {
    /**
     * Shared with every copy that create makes; its fields drive the download, and this step
     * overwrites its shareJob.
     */
    public final MusicDetailViewModel viewModel;

    public AudioStartStep(MusicDetailViewModel musicDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = musicDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioStartStep(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioStartStep) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SourceData sourceDataMapSourceData;
        LaunchData launchDataMapLaunchSource;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here; the body never suspends, so it runs to the end
        // and returns Unit in one call.
        ResultKt.throwOnFailure(obj);
        int i = this.viewModel.source.ordinal();
        PlayLaunchSource playLaunchSource = this.viewModel.launchSource;
        PlaySource playSource = this.viewModel.source;
        String str = this.viewModel.musicRequestId;
        MusicDetailViewModel musicDetailViewModel = this.viewModel;
        // The casts below require this field to be a MusicLibraryManager at runtime, otherwise
        // they throw ClassCastException.
        AudioPlayerState audioPlayerState = musicDetailViewModel.musicSaverInteractor;
        // Ordinal 0 calls startDownload and ordinal 1 calls restartDownload, both with the same
        // mapped source and launch data; any other ordinal throws T9.p_2 before shareJob is
        // touched.
        if (i == 0) {
            sourceDataMapSourceData = MusicDetailViewModel.mapSourceData(musicDetailViewModel, playSource);
            launchDataMapLaunchSource = MusicDetailViewModel.mapLaunchSource(musicDetailViewModel, playLaunchSource);
            ((MusicLibraryManager) audioPlayerState).startDownload(str, MediaType.AUDIO, sourceDataMapSourceData, launchDataMapLaunchSource);
        } else if (i == 1) {
            sourceDataMapSourceData = MusicDetailViewModel.mapSourceData(musicDetailViewModel, playSource);
            launchDataMapLaunchSource = MusicDetailViewModel.mapLaunchSource(musicDetailViewModel, playLaunchSource);
            ((MusicLibraryManager) audioPlayerState).restartDownload(str, MediaType.AUDIO, sourceDataMapSourceData, launchDataMapLaunchSource);
        } else {
            throw new T9.p_2(0);
        }
        SavingAudioState savingAudioState = new SavingAudioState();
        Job job = this.viewModel.shareJob;
        // Cancelling with a null cause stops the job from an earlier call before shareJob is
        // overwritten on the next line.
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        this.viewModel.shareJob = Cb.J_2.A(ViewModelKt.getViewModelScope(this.viewModel), null, new DelayedEventSender(this.viewModel, savingAudioState, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
