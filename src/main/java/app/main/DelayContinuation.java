/*
 * Keeps the suspended state of MusicLibraryCoordinator.loadMusicPage, the resume result and a
 * label, and re-enters that method when resumed.
 */
package app.main;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {

    public final MusicLibraryCoordinator coordinator;

    public Object result;

    public int label;

    public DelayContinuation(MusicLibraryCoordinator musicLibraryCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = musicLibraryCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, so the re-entered call continues with
        // this object's state.
        this.label |= Integer.MIN_VALUE;
        Object loadMusicPage = this.coordinator.loadMusicPage(0, 0, null, this);
        // A suspension marker passes through unchanged; any other value is wrapped in
        // kotlin.Result before being returned.
        return loadMusicPage == CoroutineSingletons.COROUTINE_SUSPENDED ? loadMusicPage : new Result(loadMusicPage);
    }
}
