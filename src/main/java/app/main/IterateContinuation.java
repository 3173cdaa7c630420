/*
 * Suspension frame for the static MusicGenerationManager.pollAndProcessQueue, with Iterable and
 * Iterator slots. invokeSuspend stores the resumed value, sets label's sign bit, and passes this$0
 * and itself, returning the result unchanged.
 */
package app.main;

import java.util.Iterator;

import aa.c_2;

public final class IterateContinuation extends c_2 {
    public Iterable L$0;
    public Iterator L$1;
    public Object result;
    public int label;
    public final MusicGenerationManager this$0;

    public IterateContinuation(MusicGenerationManager musicGenerationManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MusicGenerationManager.pollAndProcessQueue(this.this$0, this);
    }
}
