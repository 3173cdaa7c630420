/*
 * Holds the state of a suspended MusicRemoteRepository.shareMusic call; on resume, it records the
 * value and re-enters shareMusic with this continuation.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareMusicContinuation extends ContinuationImpl {
    public final MusicRemoteRepository repository;
    public Object result;
    public int label;

    public ShareMusicContinuation(MusicRemoteRepository musicRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = musicRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the frame as resumed through the top bit, while the other bits keep the state
        // index.
        this.label |= Integer.MIN_VALUE;
        Object shareMusic = this.repository.shareMusic(null, this);
        // COROUTINE_SUSPENDED passes back as is, and any finished outcome is boxed in
        // kotlin.Result.
        return shareMusic == CoroutineSingletons.COROUTINE_SUSPENDED ? shareMusic : new Result(shareMusic);
    }
}
