/*
 * Keeps the resume state of ProofRepository.requestProof and re-enters it with a null argument and
 * itself; it returns a finished value boxed in kotlin.Result and passes the suspended marker
 * through.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.proof.ProofItem;

public final class ProofTextContinuation extends ContinuationImpl {
    /**
     * proofItem and path survive a suspension here, because the re-entered call receives null in
     * their place.
     */
    public ProofItem proofItem;
    public String path;
    public Object result;
    public int label;
    public final ProofRepository owner;

    public ProofTextContinuation(ProofRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object requestProof = this.owner.requestProof(null, this);
        return requestProof == CoroutineSingletons.COROUTINE_SUSPENDED ? requestProof : new Result(requestProof);
    }
}
