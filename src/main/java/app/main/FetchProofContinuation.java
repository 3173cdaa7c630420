/*
 * Suspension frame for ProofInteractor.fetchProofById. invokeSuspend records the resumed value,
 * sets the sign bit of label without touching its lower bits, and re-enters fetchProofById with
 * null and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class FetchProofContinuation extends c_2 {
    public Object result;
    public int label;
    public final ProofInteractor this$0;

    public FetchProofContinuation(ProofInteractor proofInteractor, c_2 continuation) {
        super(continuation);
        this.this$0 = proofInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object fetchProofById;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        fetchProofById = this.this$0.fetchProofById(null, this);
        // Returns the suspension marker bare; a completed lookup is wrapped in u_2.
        if (fetchProofById == a_2.COROUTINE_SUSPENDED) {
            return fetchProofById;
        }
        return new u_2(fetchProofById);
    }
}
