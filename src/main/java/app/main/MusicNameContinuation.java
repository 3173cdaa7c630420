/*
 * Suspension frame for CoverInteractor.fetchCoverName, which takes only this frame. invokeSuspend
 * saves the resumed value and marks label before re-entering.
 */
package app.main;

import org.bridera.beltara.models.music.MusicName;

import Z9.a_2;
import aa.c_2;

public final class MusicNameContinuation extends c_2 {
    public Object result;
    public int label;
    public final CoverInteractor this$0;

    public MusicNameContinuation(CoverInteractor coverInteractor, c_2 continuation) {
        super(continuation);
        this.this$0 = coverInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coverName;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        coverName = this.this$0.fetchCoverName(this);
        // A finished result must be a String: it is cast and boxed with MusicName.box_impl, and
        // any other type throws ClassCastException.
        return coverName == a_2.COROUTINE_SUSPENDED ? coverName : MusicName.box_impl((String) coverName);
    }
}
