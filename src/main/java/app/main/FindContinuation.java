/*
 * Suspension frame for SingerManager.updateSingerBrief, with an Object slot and a String slot.
 * invokeSuspend stores the resumed value, marks label, and re-enters updateSingerBrief with two
 * nulls and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class FindContinuation extends c_2 {
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;
    public final SingerManager this$0;

    public FindContinuation(SingerManager singerManager, c_2 continuation) {
        super(continuation);
        this.this$0 = singerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object updatedBrief;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        updatedBrief = this.this$0.updateSingerBrief(null, null, this);
        // If the call suspended, the marker is returned bare; otherwise the result is wrapped in
        // u_2.
        if (updatedBrief == a_2.COROUTINE_SUSPENDED) {
            return updatedBrief;
        }
        return new u_2(updatedBrief);
    }
}
