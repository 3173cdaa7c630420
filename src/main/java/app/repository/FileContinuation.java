/*
 * Stores the suspension state of ProofRepository.downloadProofFile, re-enters that method with a
 * null argument and itself on resumption, and returns a finished value boxed in kotlin.Result.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class FileContinuation extends ContinuationImpl {
    /**
     * savedValue and file keep values across a suspension, since the re-entered call receives null
     * in place of its argument.
     */
    public Object savedValue;
    public File file;
    public Object result;
    public int label;
    public final ProofRepository owner;

    public FileContinuation(ProofRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object downloadProofFile = this.owner.downloadProofFile(null, this);
        return downloadProofFile == CoroutineSingletons.COROUTINE_SUSPENDED ? downloadProofFile : new Result(downloadProofFile);
    }
}
