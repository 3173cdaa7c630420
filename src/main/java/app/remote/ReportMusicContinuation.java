/*
 * Keeps a suspended MusicRemoteRepository.reportMusic call; when resumed, it stores the delivered
 * value and calls reportMusic again with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportMusicContinuation extends ContinuationImpl {
    public final MusicRemoteRepository repository;
    public Object result;
    public int label;

    public ReportMusicContinuation(MusicRemoteRepository musicRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = musicRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the low bits keep the step index.
        this.label |= Integer.MIN_VALUE;
        Object reportMusic = this.repository.reportMusic(null, this);
        // A suspension marker is returned unchanged; any completed value is wrapped in
        // kotlin.Result.
        return reportMusic == CoroutineSingletons.COROUTINE_SUSPENDED ? reportMusic : new Result(reportMusic);
    }
}
