/*
 * Keeps the state of a suspended ProofRemoteRepository.getProofsPage call; on resume, it records
 * the delivered value and re-enters getProofsPage with itself.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetProofsPageContinuation extends ContinuationImpl {
    public final ProofRemoteRepository repository;
    public Object result;
    /**
     * Holds an int that is saved across the suspension beside label and result; invokeSuspend
     * itself neither sets nor reads it.
     */
    public int index;
    public int label;

    public GetProofsPageContinuation(ProofRemoteRepository proofRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = proofRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, keeping the step index in the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object proofsPage = this.repository.getProofsPage(0, 0, this);
        // A suspension marker is returned unchanged; any result is wrapped in kotlin.Result.
        return proofsPage == CoroutineSingletons.COROUTINE_SUSPENDED ? proofsPage : new Result(proofsPage);
    }
}
