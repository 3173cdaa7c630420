/*
 * Resumes MusicRepositoryImpl.getTitle after a suspension: invokeSuspend records the resumed
 * value, sets the sign bit of label and calls getTitle again with null, false and itself.
 */
package app.data2;

import app.coroutineimpl.ContinuationImpl;
import app.intrinsics.CoroutineSingletons;
import app.outcome.Result;

public final class ResultWrappingContinuation extends ContinuationImpl {
    public final MusicRepositoryImpl this$0;
    public Object result;
    public int label;

    public ResultWrappingContinuation(MusicRepositoryImpl musicRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = musicRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object title = this.this$0.getTitle(null, false, this);
        // The suspended marker is returned as is, so the caller still sees that the work is
        // pending; any finished value is wrapped in a Result instead.
        return title == CoroutineSingletons.COROUTINE_SUSPENDED ? title : new Result(title);
    }
}
