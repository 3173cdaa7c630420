/*
 * Keeps the state of a suspended MusicRemoteRepository.updateCountPlay call; when resumed, it
 * stores the delivered value and re-enters updateCountPlay with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateCountPlayContinuation extends ContinuationImpl {
    public final MusicRemoteRepository repository;
    public Object result;
    public int label;

    public UpdateCountPlayContinuation(MusicRemoteRepository musicRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = musicRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit to flag the resume, while the lower bits still hold the saved step.
        this.label |= Integer.MIN_VALUE;
        Object updateCountPlay = this.repository.updateCountPlay(null, this);
        // A suspension marker passes through unchanged; a completed result is boxed in
        // kotlin.Result.
        return updateCountPlay == CoroutineSingletons.COROUTINE_SUSPENDED ? updateCountPlay : new Result(updateCountPlay);
    }
}
