package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for deleteLocalFile; it keeps just result and label.
 */
public final class HandlerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProofRepository owner;

    public HandlerContinuation(ProofRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object deleteLocalFile = this.owner.deleteLocalFile(null, this);
        // The suspension marker passes through; a finished value is wrapped in Result.
        return deleteLocalFile == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteLocalFile : new Result(deleteLocalFile);
    }
}
