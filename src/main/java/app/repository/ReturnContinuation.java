/*
 * Holds the resume state of ProofRepository.clearProofOfCreation, which takes no other argument,
 * and re-enters it with itself; its return value is passed back as it is, with no kotlin.Result
 * box.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReturnContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProofRepository owner;

    public ReturnContinuation(ProofRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearProofOfCreation(this);
    }
}
