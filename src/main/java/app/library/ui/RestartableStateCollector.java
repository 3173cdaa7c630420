/*
 * Restarts the view model's flow collection each time a Boolean arrives. invoke builds a fresh
 * instance through create, which copies the Boolean into enabled, and then runs invokeSuspend at
 * once. That step cancels the job held in the view model and stores a newly launched
 * CombineFlowsSuspend job in its place, so the job field is the state shared between runs.
 */
package app.library.ui;

import app.coroutines.CoroutineLauncher;
import app.coroutines.Job;

import results.ResultKt;

import androidx.lifecycle.ViewModelKt;

import continuations.Continuation2;
import intrinsics.CoroutineSingletons;
import suspending.SuspendLambda;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 値を受け取るたびに ViewModel の既存 job を cancel し、
 * CombineFlowsSuspend を viewModelScope で launch し直す。
 */
public final class RestartableStateCollector extends SuspendLambda implements Function2 {
    /**
     * Set only by create from the incoming Boolean; the constructor leaves it false.
     */
    public boolean enabled;
    public final LibraryViewModel viewModel;

    public RestartableStateCollector(LibraryViewModel libraryViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = libraryViewModel;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        RestartableStateCollector restartableStateCollector = new RestartableStateCollector(this.viewModel, continuation2);
        restartableStateCollector.enabled = ((Boolean) obj).booleanValue();
        return restartableStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation2) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        return ((RestartableStateCollector) create(bool, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, before any job is touched.
        ResultKt.throwOnFailure(obj);
        boolean isEnabled = this.enabled;
        LibraryViewModel libraryViewModel = this.viewModel;
        Job job = libraryViewModel.job;
        // The first run finds job null and skips the cancel; later runs stop the previous
        // collector before launching, so the field keeps the latest launched job.
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        // launch returns without suspending, so invokeSuspend finishes with Unit in a single step.
        libraryViewModel.job = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(libraryViewModel), null, new CombineFlowsSuspend(libraryViewModel, isEnabled, null), 3);
        return Unit.INSTANCE;
    }
}
