/*
 * Saves a suspended CoverRepository.updateConsent call; resuming keeps the incoming value and
 * calls updateConsent again with this object.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateConsentContinuation extends ContinuationImpl {
    public final CoverRepository repository;
    public Object result;
    public int label;

    public UpdateConsentContinuation(CoverRepository coverRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = coverRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resume, preserving the step index in the low bits.
        this.label |= Integer.MIN_VALUE;
        Object updateConsent = this.repository.updateConsent(null, this);
        // A suspension marker is returned unchanged; any other value comes back wrapped in
        // kotlin.Result.
        return updateConsent == CoroutineSingletons.COROUTINE_SUSPENDED ? updateConsent : new Result(updateConsent);
    }
}
