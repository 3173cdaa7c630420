/*
 * Stores a suspended ProofRemoteRepository.generateProof call; when resumed, it saves the
 * delivered value and calls generateProof again with itself as continuation.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GenerateProofContinuation extends ContinuationImpl {
    public final ProofRemoteRepository repository;
    public Object result;
    public int label;

    public GenerateProofContinuation(ProofRemoteRepository proofRemoteRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = proofRemoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to flag a resume, while the other bits keep the saved state index.
        this.label |= Integer.MIN_VALUE;
        Object generateProof = this.repository.generateProof(null, this);
        // A COROUTINE_SUSPENDED marker is returned as is, and any completed value is boxed in
        // kotlin.Result.
        return generateProof == CoroutineSingletons.COROUTINE_SUSPENDED ? generateProof : new Result(generateProof);
    }
}
