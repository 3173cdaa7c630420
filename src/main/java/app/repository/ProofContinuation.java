/*
 * Resumes ProofRepository.fetchProof by storing the delivered result, setting the label's sign bit
 * and calling the method again with a null argument and itself; a finished value is boxed in
 * kotlin.Result.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.proof.ProofItem;

public final class ProofContinuation extends ContinuationImpl {
    /**
     * savedValue and proofItem hold values across a suspension, since none of them come back
     * through the null argument.
     */
    public Object savedValue;
    public ProofItem proofItem;
    public Object result;
    public int label;
    public final ProofRepository owner;

    public ProofContinuation(ProofRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object fetchProof = this.owner.fetchProof(null, this);
        return fetchProof == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchProof : new Result(fetchProof);
    }
}
