/*
 * Suspension frame for MusicGenerationManager.processGeneration, with three Object slots.
 * invokeSuspend stores the resumed value, sets the sign bit of label, and re-enters
 * processGeneration with a null argument and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class ProcessContinuation extends c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public ProcessContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object processed;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        processed = this.this$0.processGeneration(null, this);
        // The suspension marker is passed back bare; a finished value is wrapped in u_2.
        if (processed == a_2.COROUTINE_SUSPENDED) {
            return processed;
        }
        return new u_2(processed);
    }
}
