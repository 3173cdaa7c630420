/*
 * Suspension frame for MusicGenerationManager.downloadPreview, with one String slot, L$0.
 * invokeSuspend stores the resumed value, marks label, and re-enters downloadPreview with two
 * nulls and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class FetchNameContinuation extends c_2 {
    public String L$0;
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public FetchNameContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object preview;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        preview = this.this$0.downloadPreview(null, null, this);
        // The suspension marker is passed through unchanged; any other result comes back wrapped
        // in u_2.
        return preview == a_2.COROUTINE_SUSPENDED ? preview : new u_2(preview);
    }
}
