/*
 * Suspension frame for MusicCommonOptionsFetcher.fetchOptions. invokeSuspend saves the resumed
 * value, sets label's sign bit, and re-enters fetchOptions with a null argument and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class RunContinuation extends c_2 {
    public Object result;
    public int label;
    public final MusicCommonOptionsFetcher this$0;

    public RunContinuation(MusicCommonOptionsFetcher musicCommonOptionsFetcher, c_2 continuation) {
        super(continuation);
        this.this$0 = musicCommonOptionsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object options;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        options = this.this$0.fetchOptions(null, this);
        // Returns the suspension marker bare; fetched options are wrapped in u_2.
        if (options == a_2.COROUTINE_SUSPENDED) {
            return options;
        }
        return new u_2(options);
    }
}
