/*
 * Suspension frame for the static MusicGenerationManager.reportGenerationFailure, with one Object
 * slot and five String slots. invokeSuspend stores the resumed value, sets label's sign bit, and
 * passes this$0, six nulls and itself, returning the result unwrapped.
 */
package app.main;

import aa.c_2;

public final class SaveContinuation extends c_2 {
    public Object L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public SaveContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MusicGenerationManager.reportGenerationFailure(this.this$0, null, null, null, null, null, null, this);
    }
}
