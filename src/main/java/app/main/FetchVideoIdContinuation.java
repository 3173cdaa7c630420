/*
 * Suspension frame for CoverInteractor.fetchVideoId. invokeSuspend saves the resumed value, ORs
 * the sign bit into label, and re-enters fetchVideoId with a null argument and this frame.
 */
package app.main;

import T9.u_2;
import Z9.a_2;
import aa.c_2;

public final class FetchVideoIdContinuation extends c_2 {
    public Object result;
    public int label;
    public final CoverInteractor this$0;

    public FetchVideoIdContinuation(CoverInteractor coverInteractor, c_2 continuation) {
        super(continuation);
        this.this$0 = coverInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object videoId;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        videoId = this.this$0.fetchVideoId(null, this);
        // The suspension marker passes through; a finished id is wrapped in u_2.
        if (videoId == a_2.COROUTINE_SUSPENDED) {
            return videoId;
        }
        return new u_2(videoId);
    }
}
