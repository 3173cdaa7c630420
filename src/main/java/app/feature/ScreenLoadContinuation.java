/*
 * Continuation for ProofViewModel.createProof: invokeSuspend puts the resumed value in data, sets
 * the sign bit of label, and calls createProof with itself so it resumes at its saved point. The
 * request, title and L$2 fields are left untouched here for createProof to use.
 */
package app.feature;

import app.coroutineimpl.ContinuationImpl;
import app.main.ScreenStateListener;

public final class ScreenLoadContinuation extends ContinuationImpl {
    public ScreenStateListener request;
    public String title;
    public String L$2;
    public Object data;
    public int label;
    public final ProofViewModel this$0;

    public ScreenLoadContinuation(ProofViewModel proofViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proofViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.label |= Integer.MIN_VALUE;
        return ProofViewModel.createProof(this.this$0, this);
    }
}
