/*
 * Suspension frame for MusicGenerationManager.resumeGeneration. On resumption it stores the value,
 * sets label's sign bit, and returns resumeGeneration's result for null unchanged.
 */
package app.main;

import aa.c_2;

public final class ResumeDContinuation extends c_2 {
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public ResumeDContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeGeneration(null, this);
    }
}
