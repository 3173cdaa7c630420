/*
 * Suspension frame for MusicGenerationManager.processMusicItem, with a MusicItem slot.
 * invokeSuspend stores the resumed value in result, sets label's sign bit while keeping its lower
 * bits, and re-enters processMusicItem with two nulls and this frame.
 */
package app.main;

import org.bridera.beltara.models.music.MusicItem;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class MusicItemContinuation extends c_2 {
    public MusicItem L$0;
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public MusicItemContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object processedItem;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        processedItem = this.this$0.processMusicItem(null, null, this);
        // Only the suspension marker is returned as is; every finished value is wrapped in u_2
        // before it goes back.
        if (processedItem == a_2.COROUTINE_SUSPENDED) {
            return processedItem;
        }
        return new u_2(processedItem);
    }
}
