/*
 * Suspension frame for MusicGenerationManager.updateMusicItem, with slots for a MusicItem, an
 * UpdateRequest and two Strings. invokeSuspend stores the resumed value, sets label's sign bit,
 * and returns updateMusicItem's result for two nulls unwrapped.
 */
package app.main;

import org.bridera.beltara.models.music.MusicItem;

import aa.c_2;

public final class UpdateContinuation extends c_2 {
    public MusicItem L$0;
    public UpdateRequest L$1;
    public String L$2;
    public String L$3;
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public UpdateContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateMusicItem(null, null, this);
    }
}
