/*
 * Suspension frame for MusicGenerationManager.handleTrashedTrack, with a String slot.
 * invokeSuspend saves the resumed value, marks label, and returns handleTrashedTrack's result for
 * two nulls unchanged, suspension marker included.
 */
package app.main;

import aa.c_2;

public final class LoadNameContinuation extends c_2 {
    public String L$0;
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public LoadNameContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleTrashedTrack(null, null, this);
    }
}
