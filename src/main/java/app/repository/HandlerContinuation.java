package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for saveLocalFileToDownloads; it keeps just result and label.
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
        Object saveLocalFileToDownloads = this.owner.saveLocalFileToDownloads(null, this);
        // The suspension marker passes through; a finished value is wrapped in Result.
        return saveLocalFileToDownloads == CoroutineSingletons.COROUTINE_SUSPENDED ? saveLocalFileToDownloads : new Result(saveLocalFileToDownloads);
    }
}
