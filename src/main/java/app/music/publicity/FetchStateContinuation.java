/*
 * Holds the suspended state of MusicPublicityViewModel.copyToClipboard. invokeSuspend stores the
 * resume result, sets the top bit of label, and calls that method again with null and this object.
 */
package app.music.publicity;

import app.coroutines.internal.ContinuationImpl2;

public final class FetchStateContinuation extends ContinuationImpl2 {
    public String key;
    public Object result;
    public final MusicPublicityViewModel outer;
    public int label;

    public FetchStateContinuation(MusicPublicityViewModel outer, ContinuationImpl2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MusicPublicityViewModel.copyToClipboard(outer, null, this);
    }

}
