/*
 * Keeps the resume state of ProofRepository.deleteLocalProof and re-enters it with a null argument
 * and itself, returning a finished value boxed in kotlin.Result.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairedContinuation extends ContinuationImpl {
    /**
     * Holds one value across a suspension, since the re-entered call gets null for its argument.
     */
    public Object savedValue;
    public Object result;
    public int label;
    public final ProofRepository owner;

    public PairedContinuation(ProofRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object deleteLocalProof = this.owner.deleteLocalProof(null, this);
        return deleteLocalProof == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteLocalProof : new Result(deleteLocalProof);
    }
}
