/*
 * Holds the state of a suspended TracksRemoteRepository.loadExploreGenerated call; on resume, it
 * records the delivered value and calls loadExploreGenerated again with itself as continuation.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadExploreGeneratedContinuation extends ContinuationImpl {
    public final TracksRemoteRepository repository;
    public Object result;
    /**
     * Holds an int saved across the suspension with label and result; invokeSuspend neither reads
     * nor sets it.
     */
    public int index;
    public int label;

    public LoadExploreGeneratedContinuation(TracksRemoteRepository tracksRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = tracksRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed frame, and the other bits keep the step.
        this.label |= Integer.MIN_VALUE;
        Object loadExploreGenerated = this.repository.loadExploreGenerated(0, 0, null, this);
        // A suspension marker is returned as is; any finished value is wrapped in kotlin.Result.
        return loadExploreGenerated == CoroutineSingletons.COROUTINE_SUSPENDED ? loadExploreGenerated : new Result(loadExploreGenerated);
    }
}
