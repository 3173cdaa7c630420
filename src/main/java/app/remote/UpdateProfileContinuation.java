/*
 * Stores a suspended ProfileRemoteRepository.updateProfile call; when resumed, it keeps the
 * delivered value and re-enters updateProfile with this continuation.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateProfileContinuation extends ContinuationImpl {
    public final ProfileRemoteRepository repository;
    public Object result;
    public int label;

    public UpdateProfileContinuation(ProfileRemoteRepository profileRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = profileRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume in the top bit without changing the step index in the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object updateProfile = this.repository.updateProfile(null, this);
        // COROUTINE_SUSPENDED is passed back unchanged; any completed value is boxed in
        // kotlin.Result.
        return updateProfile == CoroutineSingletons.COROUTINE_SUSPENDED ? updateProfile : new Result(updateProfile);
    }
}
