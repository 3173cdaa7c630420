/*
 * Keeps the suspended state of MusicLibraryCoordinator.syncPlaylist, its resume result and label,
 * across a suspension.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {

    public final MusicLibraryCoordinator coordinator;

    public Object result;

    public int label;

    public RefreshContinuation(MusicLibraryCoordinator musicLibraryCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = musicLibraryCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so syncPlaylist continues from this object.
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.syncPlaylist(null, this);
    }
}
