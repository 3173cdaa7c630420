/*
 * Saves the state of a suspended CoverRepository.validateUrl call; when resumed, it keeps the
 * value and calls validateUrl again with itself as continuation.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateUrlContinuation extends ContinuationImpl {
    public final CoverRepository repository;
    public Object result;
    public int label;

    public ValidateUrlContinuation(CoverRepository coverRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = coverRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags the resume, and the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;
        Object validateUrl = this.repository.validateUrl(null, this);
        // COROUTINE_SUSPENDED is returned unchanged; a completed result is wrapped in
        // kotlin.Result.
        return validateUrl == CoroutineSingletons.COROUTINE_SUSPENDED ? validateUrl : new Result(validateUrl);
    }
}
