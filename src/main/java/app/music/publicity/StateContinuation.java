/*
 * Holds the suspended state of MusicItemCollector.handleMusicItem. invokeSuspend records the
 * resume result, sets the top bit of label, and calls that method again with null and this object.
 */
package app.music.publicity;

import app.coroutines.continuation.Continuation2;
import app.coroutines.internal.ContinuationImpl2;
import app.flow.MutableStateFlow2;

public final class StateContinuation extends ContinuationImpl2 {
    public Object result;
    public final MusicItemCollector outer;
    public int label;
    public MutableStateFlow2 state;

    public StateContinuation(MusicItemCollector outer, Continuation2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return outer.handleMusicItem(null, this);
    }

}
