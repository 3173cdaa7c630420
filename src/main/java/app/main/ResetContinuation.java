/*
 * Suspension frame for ProofInteractor.updateProofItem. invokeSuspend records the resumed value,
 * sets the sign bit of label while keeping its lower bits, and re-enters updateProofItem with null
 * and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class ResetContinuation extends c_2 {
    public Object result;
    public int label;
    public final ProofInteractor this$0;

    public ResetContinuation(ProofInteractor proofInteractor, c_2 continuation) {
        super(continuation);
        this.this$0 = proofInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object updateProofItem;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        updateProofItem = this.this$0.updateProofItem(null, this);
        // The suspension marker is returned unchanged; any completed update is wrapped in u_2.
        if (updateProofItem == a_2.COROUTINE_SUSPENDED) {
            return updateProofItem;
        }
        return new u_2(updateProofItem);
    }
}
