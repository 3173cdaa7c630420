/*
 * Continuation for TimestampLoader.load: invokeSuspend stores the resumed value in result, flags
 * the resumption and re-enters load with a null first argument and itself.
 */
package app.feature;

import app.continuation.Continuation;
import app.coroutineimpl.ContinuationImpl;

import java.text.SimpleDateFormat;

public final class TimestampedContinuation extends ContinuationImpl {
    /**
     * L$0 through L$3, including a SimpleDateFormat, are never set in this class; they are storage
     * that load can use across a suspension.
     */
    public Object L$0;
    public String L$1;
    public String L$2;
    public SimpleDateFormat L$3;
    public Object result;
    public int label;
    public final TimestampLoader obj;

    public TimestampedContinuation(TimestampLoader timestampLoader, Continuation continuation) {
        super(continuation);
        this.obj = timestampLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.obj.load(null, this);
    }
}
