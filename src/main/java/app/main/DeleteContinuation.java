/*
 * Suspension frame for SingerManager.delete. invokeSuspend records the resumed value, marks label,
 * and re-enters delete with a null argument and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class DeleteContinuation extends c_2 {
    public Object result;
    public int label;
    public final SingerManager this$0;

    public DeleteContinuation(SingerManager singerManager, c_2 continuation) {
        super(continuation);
        this.this$0 = singerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object deleted;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        deleted = this.this$0.delete(null, this);
        // The suspension marker is returned as is; any other result is wrapped in u_2.
        if (deleted == a_2.COROUTINE_SUSPENDED) {
            return deleted;
        }
        return new u_2(deleted);
    }
}
