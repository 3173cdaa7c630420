/*
 * Suspension frame for SingerManager.loadSinger. invokeSuspend stores the resumed value, sets
 * label's sign bit, and re-enters loadSinger with a null argument and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class WrapResultContinuation extends c_2 {
    public Object result;
    public int label;
    public final SingerManager this$0;

    public WrapResultContinuation(SingerManager singerManager, c_2 continuation) {
        super(continuation);
        this.this$0 = singerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object singer;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        singer = this.this$0.loadSinger(null, this);
        // The suspension marker is returned bare; a loaded singer is wrapped in u_2.
        if (singer == a_2.COROUTINE_SUSPENDED) {
            return singer;
        }
        return new u_2(singer);
    }
}
