/*
 * Stores the suspended state of CoverRepository.ackDownload; when resumed, it calls ackDownload
 * again with itself and hands back the outcome.
 */
package app.remote;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AckDownloadContinuation extends ContinuationImpl {
    public final CoverRepository repository;
    public Object result;
    public int label;

    public AckDownloadContinuation(CoverRepository coverRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = coverRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to flag a resume, keeping the state index in the low bits.
        this.label |= Integer.MIN_VALUE;
        Object ackDownload = this.repository.ackDownload(null, this);
        // A suspension marker is returned unchanged; any finished value is boxed in kotlin.Result
        // for the caller.
        return ackDownload == CoroutineSingletons.COROUTINE_SUSPENDED ? ackDownload : new Result(ackDownload);
    }
}
