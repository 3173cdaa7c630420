/*
 * Suspension frame for MusicGenerationManager.count. invokeSuspend stores the resumed value, then
 * re-enters count with a null first argument and this frame; the L$ fields are slots this class
 * only declares.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class CountContinuation extends c_2 {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public String L$3;
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public CountContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object counted;
        this.result = obj;
        // Sets the sign bit of label and keeps the lower bits unchanged before re-entering.
        this.label |= Integer.MIN_VALUE;
        counted = this.this$0.count(null, this);
        // Only the suspension marker is passed back bare; any finished value is wrapped in u_2.
        if (counted == a_2.COROUTINE_SUSPENDED) {
            return counted;
        }
        return new u_2(counted);
    }
}
