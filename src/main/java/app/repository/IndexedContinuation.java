/*
 * Resumes ProofRepository.loadProofPage by re-entering it with 0 and itself; a completed value is
 * returned boxed in kotlin.Result, and the suspended marker is returned as it is.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProofRepository owner;

    public IndexedContinuation(ProofRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The step stays in the label's low bits under the sign bit; for example, a label of 1
        // becomes -2147483647.
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object loadProofPage = this.owner.loadProofPage(0, this);
        return loadProofPage == CoroutineSingletons.COROUTINE_SUSPENDED ? loadProofPage : new Result(loadProofPage);
    }
}
