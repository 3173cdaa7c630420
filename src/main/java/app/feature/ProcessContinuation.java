/*
 * Keeps ProofProcessor.process going across a suspension; on resume it saves the value, sets the
 * sign bit of label to flag a resumption, and calls process again with null and itself.
 */
package app.feature;

import app.continuation.Continuation;
import app.coroutineimpl.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProofProcessor this$0;

    public ProcessContinuation(ProofProcessor proofProcessor, Continuation continuation) {
        super(continuation);
        this.this$0 = proofProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, this);
    }
}
