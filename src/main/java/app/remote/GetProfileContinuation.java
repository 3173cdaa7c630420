/*
 * Keeps a suspended ProfileRemoteRepository.getProfile call; resuming stores the incoming value
 * and calls getProfile again with this object.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetProfileContinuation extends ContinuationImpl {
    public final ProfileRemoteRepository repository;
    public Object result;
    public int label;

    public GetProfileContinuation(ProfileRemoteRepository profileRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = profileRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume in the top bit while keeping the state index in the bits below.
        this.label |= Integer.MIN_VALUE;
        Object profile = this.repository.getProfile(this);
        // COROUTINE_SUSPENDED is returned unchanged; any other value is boxed in kotlin.Result.
        return profile == CoroutineSingletons.COROUTINE_SUSPENDED ? profile : new Result(profile);
    }
}
