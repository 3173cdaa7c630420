/*
 * Keeps the suspended state of MusicLibraryCoordinator.retryModerationFailed, with a
 * CoroutineScope and a List saved across the suspension.
 */
package app.main;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class ListContinuation extends ContinuationImpl {

    public final MusicLibraryCoordinator coordinator;

    public Object result;

    public int label;

    public CoroutineScope scope;

    public List list;

    public ListContinuation(MusicLibraryCoordinator musicLibraryCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = musicLibraryCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, so the static call continues from this
        // object and its saved scope and list.
        this.label |= Integer.MIN_VALUE;
        return MusicLibraryCoordinator.retryModerationFailed(this.coordinator, null, null, this);
    }
}
