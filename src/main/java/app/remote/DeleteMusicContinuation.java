/*
 * Keeps the state of a suspended MusicRemoteRepository.deleteMusic call; on resume, it records the
 * delivered value and re-enters deleteMusic with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteMusicContinuation extends ContinuationImpl {
    public final MusicRemoteRepository repository;
    public Object result;
    public int label;

    public DeleteMusicContinuation(MusicRemoteRepository musicRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = musicRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resumed frame; the lower bits still hold the saved step.
        this.label |= Integer.MIN_VALUE;
        Object deleteMusic = this.repository.deleteMusic(null, this);
        // COROUTINE_SUSPENDED passes through as is; any other result is wrapped in kotlin.Result
        // before being returned.
        return deleteMusic == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteMusic : new Result(deleteMusic);
    }
}
