/*
 * Suspension frame for MusicGenerationManager.handleModerationFailed, with a MusicItem slot.
 * invokeSuspend stores the resumed value, marks label, and returns whatever handleModerationFailed
 * gives for a null item and this frame, without wrapping.
 */
package app.main;

import org.bridera.beltara.models.music.MusicItem;

import aa.c_2;

public final class IdContinuation extends c_2 {
    public MusicItem L$0;
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public IdContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleModerationFailed(null, this);
    }
}
