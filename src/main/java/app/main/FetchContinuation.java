/*
 * Suspension frame for CoverInteractor.fetchAckStatus. invokeSuspend keeps the resumed value, sets
 * label's sign bit, and re-enters fetchAckStatus with a null argument and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class FetchContinuation extends c_2 {
    public Object result;
    public int label;
    public final CoverInteractor this$0;

    public FetchContinuation(CoverInteractor coverInteractor, c_2 continuation) {
        super(continuation);
        this.this$0 = coverInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object ackStatus;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ackStatus = this.this$0.fetchAckStatus(null, this);
        // The suspension marker goes back bare; a finished status is wrapped in u_2.
        if (ackStatus == a_2.COROUTINE_SUSPENDED) {
            return ackStatus;
        }
        return new u_2(ackStatus);
    }
}
