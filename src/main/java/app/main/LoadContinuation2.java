/*
 * Suspension frame for ProofInteractor.processProofItem. invokeSuspend records the resumed value,
 * sets the sign bit of label, and re-enters processProofItem with a null argument and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class LoadContinuation2 extends c_2 {
    public Object result;
    public int label;
    public final ProofInteractor this$0;

    public LoadContinuation2(ProofInteractor proofInteractor, c_2 continuation) {
        super(continuation);
        this.this$0 = proofInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object processProofItem;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        processProofItem = this.this$0.processProofItem(null, this);
        // The suspension marker goes back bare; any completed result is wrapped in u_2.
        return processProofItem == a_2.COROUTINE_SUSPENDED ? processProofItem : new u_2(processProofItem);
    }
}
