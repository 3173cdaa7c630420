/*
 * Saves a suspended ProfileRemoteRepository.deleteProfile call so that, when resumed, it stores
 * the incoming value and calls deleteProfile again with itself as continuation.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteProfileContinuation extends ContinuationImpl {
    public final ProfileRemoteRepository repository;
    public Object result;
    public int label;

    public DeleteProfileContinuation(ProfileRemoteRepository profileRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = profileRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume through the sign bit without disturbing the state index in the other
        // bits.
        this.label |= Integer.MIN_VALUE;
        Object deleteProfile = this.repository.deleteProfile(this);
        // A suspension marker goes back unchanged, while a completed value is returned boxed in
        // kotlin.Result.
        return deleteProfile == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteProfile : new Result(deleteProfile);
    }
}
